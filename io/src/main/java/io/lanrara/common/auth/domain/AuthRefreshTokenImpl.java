/*
 * JPA entity for one OAUTH_REFRESH_TOKEN row, with no logic beyond field access. Unlike the access
 * and client token entities, it has no authentication id column and is keyed by token id. It is
 * cached READ_WRITE in the blAuthUserElements region.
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
@Table(name = "OAUTH_REFRESH_TOKEN")
@Description(name = "OAuth ClientToken", comment = "SpringSecurityOAuth2 JDBC Token store 관련 테이블")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAuthUserElements")
public class AuthRefreshTokenImpl implements AuthRefreshToken {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key, so a second refresh token with the same id maps to the existing row.
     */
    @Id
    @Column(name = "TOKEN_ID")
    protected String tokenId;
    /**
     * Both payloads are boxed Byte[] blobs that their getters return by reference, so changing a
     * returned array changes the entity.
     */
    @Column(name = "TOKEN", columnDefinition = "blob")
    protected Byte[] token;
    @Column(name = "AUTHENTICATION", columnDefinition = "blob")
    protected Byte[] authentication;

    @Override
    public String getTokenId() {
        return this.tokenId;
    }

    @Override
    public Byte[] getToken() {
        return this.token;
    }

    @Override
    public Byte[] getAuthentication() {
        return this.authentication;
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
    public void setAuthentication(final Byte[] authentication) {
        this.authentication = authentication;
    }
}
