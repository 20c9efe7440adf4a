/*
 * Contract for a stored authorization request: the encoded URL to visit, an OTP code, the site
 * type, the requesting user name, a separate target, the auth type, the time the URL was touched,
 * and extra attributes keyed by name.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.site.service.type.SiteType;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Map;

/**
 * @Description   : OAuth2 를 통해 요청된 권한을 관리한다
 **/
public interface RequestAuth extends Serializable, SiteAware {
    Long getId();

    void setId(Long id);

    String getEncodedUrl();

    void setEncodedUrl(String encodedUrl);

    String getOtpCode();

    void setOtpCode(String otpCode);

    SiteType getSiteType();

    void setSiteType(SiteType siteType);

    String getUserName();

    void setUserName(String userName);

    String getTarget();

    void setTarget(String target);

    AuthType getAuthType();

    void setAuthType(AuthType authType);

    LocalDateTime getTouchedDate();

    void setTouchedDate(LocalDateTime touchedDate);

    /**
     * Keys are attribute names; each value's name should equal the key it is stored under.
     */
    Map<String, RequestAuthAttribute> getRequestAuthAttributes();

    void setRequestAuthAttributes(Map<String, RequestAuthAttribute> requestAuthAttributes);
}
