/*
 * JPA entity for one OAUTH_CLIENT_TOKEN row, a plain holder whose accessors read and write fields
 * directly with no checks. It uses the same JOINED inheritance setting and READ_WRITE cache region
 * blAuthUserElements as the other OAuth entities in this package.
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
@Table(name = "OAUTH_CLIENT_TOKEN")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAuthUserElements")
@Description(name = "OAuth ClientToken", comment = "SpringSecurityOAuth2 JDBC Token store 관련 테이블")
public class AuthClientTokenImpl implements AuthClientToken {
    private static final long serialVersionUID = 1L;

    /**
     * The mapping puts no uniqueness constraint on this column; only authenticationId is the key.
     */
    @Column(name = "TOKEN_ID")
    @Description(name = "Token ID")
    protected String tokenId;
    /**
     * The serialized token is a boxed Byte[] mapped to a blob. getToken returns this same array,
     * not a copy.
     */
    @Column(name = "TOKEN", columnDefinition = "blob")
    @Description(name = "Token")
    protected Byte[] token;
    /**
     * Keyed by authentication id rather than token id, so there is one row per authentication id,
     * and saving again under the same id targets that row.
     */
    @Id
    @Column(name = "AUTHENTICATION_ID")
    @Description(name = "Authentication ID")
    protected String authenticationId;
    @Column(name = "USER_NAME")
    @Description(name = "User Name")
    protected String userName;
    /**
     * Plain string column with no mapped relation to OAUTH_CLIENT_DETAILS.
     */
    @Column(name = "CLIENT_ID")
    @Description(name = "Client ID")
    protected String clientId;

    @Override
    public String getTokenId() {
        return this.tokenId;
    }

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
    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }
}
