/*
 * Contract for a stored OAuth authorization code: the code string paired with a serialized
 * authentication held as boxed bytes.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.template.SiteMarker;

import java.io.Serializable;

public interface AuthCode extends Serializable, SiteMarker {
    String getCode();

    void setCode(String code);

    Byte[] getAuthentication();

    void setAuthentication(Byte[] authentication);
}
