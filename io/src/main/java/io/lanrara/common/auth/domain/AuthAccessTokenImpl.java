/*
 * JPA entity mapping one row of OAUTH_ACCESS_TOKEN, whose column names follow the Spring Security
 * OAuth2 JDBC token store layout. Every accessor reads or writes a field directly with no checks,
 * so any validation happens elsewhere. Rows are cached in Hibernate's second-level cache region
 * blAuthUserElements with READ_WRITE concurrency, and the other OAuth entities in this package use
 * the same region.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.annotation.Description;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "OAUTH_ACCESS_TOKEN")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAuthUserElements")
@Description(name = "OAuth 토큰", comment = "SpringSecurityOAuth2 JDBC Token store 관련 테이블")
public class AuthAccessTokenImpl implements AuthAccessToken {
    private static final long serialVersionUID = 1L;

    @Column(name = "TOKEN_ID")
    @Description(name = "Token ID")
    protected String tokenId;
    /**
     * The serialized token is a boxed Byte[] mapped by Hibernate to a blob column; a null array is
     * stored as NULL.
     */
    @Column(name = "TOKEN", columnDefinition = "blob")
    @Description(name = "Token", comment = "JDBC 토큰 문자열")
    protected Byte[] token;
    /**
     * The primary key is the authentication id, not the token id, so there is at most one row per
     * authentication id. A second token saved under the same authentication id maps to that same
     * row instead of adding another.
     */
    @Id
    @Column(name = "AUTHENTICATION_ID")
    @Description(name = "Auth ID")
    protected String authenticationId;
    @Column(name = "USER_NAME")
    @Description(name = "Auth user id", comment = "토큰이 발행될 때 사용한 AuthUser 의 user name")
    protected String userName;
    @Column(name = "CLIENT_ID")
    @Description(name = "Client id", comment = "토큰이 발행되어 인증된 AuthClient의 Client ID")
    protected String clientId;
    @Column(name = "AUTHENTICATION", columnDefinition = "blob")
    @Description(name = "Authentication", comment = "인증 문자열")
    protected Byte[] authentication;
    /**
     * Plain string column, unlike the two blob payloads; nothing here links it to a row of the
     * refresh token table.
     */
    @Column(name = "REFRESH_TOKEN")
    @Description(name = "Refreshed token", comment = "재발행된 토큰")
    protected String refreshToken;

    @Override
    public String getTokenId() {
        return this.tokenId;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this entity's
     * state.
     */
    @Override
    public Byte[] getToken() {
        return this.token;
    }

    @Override
    public String getAuthenticationId() {
        return this.authenticationId;
    }

    @Override
    public String getUserName() {
        return this.userName;
    }

    @Override
    public String getClientId() {
        return this.clientId;
    }

    /**
     * Same as getToken: the stored array is returned by reference.
     */
    @Override
    public Byte[] getAuthentication() {
        return this.authentication;
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public void setTokenId(final String tokenId) {
        this.tokenId = tokenId;
    }

    @Override
    public void setToken(final Byte[] token) {
        this.token = token;
    }

    @Override
    public void setAuthenticationId(final String authenticationId) {
        this.authenticationId = authenticationId;
    }

    @Override
    public void setUserName(final String userName) {
        this.userName = userName;
    }

    @Override
    public void setClientId(final String clientId) { this.clientId = clientId; }

    @Override
    public void setAuthentication(final Byte[] authentication) {
        this.authentication = authentication;
    }

    @Override
    public void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
