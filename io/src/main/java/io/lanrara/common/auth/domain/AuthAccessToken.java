/*
 * Contract for a stored OAuth access token record: string ids for the token, authentication, user,
 * client and refresh token, plus two boxed Byte[] payloads holding the serialized token and the
 * serialized authentication. Implementations must be Serializable and also carry the SiteMarker
 * type.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.template.SiteMarker;

import java.io.Serializable;

public interface AuthAccessToken extends Serializable, SiteMarker {
    String getTokenId();

    void setTokenId(String tokenId);

    Byte[] getToken();

    void setToken(Byte[] token);

    String getAuthenticationId();

    void setAuthenticationId(String authenticationId);

    String getUserName();

    void setUserName(String userName);

    Byte[] getAuthentication();

    void setAuthentication(Byte[] authentication);

    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    String getClientId();

    void setClientId(String clientId);
}
