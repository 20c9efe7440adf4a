/*
 * Contract for an OAuth client registration: client id and secret, several multi-valued settings
 * each held as a single string (resource ids, scope, grant types, authorities), a redirect URI,
 * two Integer token validity values, free-form additional information, an Integer autoApprove
 * value and a display name. It has the same Serializable and SiteMarker base as the token records.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.template.SiteMarker;

import java.io.Serializable;

public interface AuthClientDetail extends Serializable, SiteMarker {
    String getClientId();
    void setClientId(String clientId);
    String getResourceIds();
    void setResourceIds(String resourceIds);
    String getClientSecret();
    void setClientSecret(String clientSecret);
    String getScope();
    void setScope(String scope);
    String getAuthorizedGrantTypes();
    void setAuthorizedGrantTypes(String authorizedGrantTypes);
    String getWebServerRedirectUri();
    void setWebServerRedirectUri(String webServerRedirectUri);
    String getAuthorities();
    void setAuthorities(String authorities);
    /**
     * Validity values are boxed Integers, so null is a possible stored value; the implementation
     * decides what a read returns.
     */
    Integer getAccessTokenValidity();
    void setAccessTokenValidity(Integer accessTokenValidity);
    Integer getRefreshTokenValidity();
    void setRefreshTokenValidity(Integer refreshTokenValidity);
    String getAdditionalInformation();
    void setAdditionalInformation(String additionalInformation);
    Integer getAutoApprove();
    void setAutoApprove(Integer autoApprove);

    String getName();

    void setName(String name);
}
