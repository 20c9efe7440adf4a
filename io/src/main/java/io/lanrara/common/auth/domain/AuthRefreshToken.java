/*
 * Contract for a stored refresh token: its id plus the serialized token and the serialized
 * authentication, both as boxed Byte[] arrays.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.template.SiteMarker;

import java.io.Serializable;

public interface AuthRefreshToken extends Serializable, SiteMarker {
    String getTokenId();

    void setTokenId(String tokenId);

    Byte[] getToken();

    void setToken(Byte[] token);

    Byte[] getAuthentication();

    void setAuthentication(Byte[] authentication);
}
