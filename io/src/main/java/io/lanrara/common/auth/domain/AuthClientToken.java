/*
 * Contract for a stored client-side OAuth token: token id, serialized token bytes, authentication
 * id, user name and client id. Unlike the access token, it has no authentication payload and no
 * refresh token.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.template.SiteMarker;

import java.io.Serializable;

public interface AuthClientToken extends Serializable, SiteMarker {
    String getTokenId();

    void setTokenId(String tokenId);

    Byte[] getToken();

    void setToken(Byte[] token);

    String getAuthenticationId();

    void setAuthenticationId(String authenticationId);

    String getUserName();

    void setUserName(String userName);

    String getClientId();

    void setClientId(String clientId);
}
