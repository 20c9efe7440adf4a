/*
 * JPA entity for one OAUTH_CODE row, keyed by the code string and holding the authentication as a
 * blob. Its accessors only read and write fields, and rows are cached READ_WRITE in the shared
 * blAuthUserElements region.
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
@Table(name = "OAUTH_CODE")
@Description(name = "OAuth ClientToken", comment = "SpringSecurityOAuth2 JDBC Token store 관련 테이블")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAuthUserElements")
public class AuthCodeImpl implements AuthCode {
    private static final long serialVersionUID = 1L;

    /**
     * The code itself is the primary key, so each code string maps to at most one row.
     */
    @Id
    @Column(name = "CODE")
    protected String code;
    /**
     * A boxed Byte[] mapped to a blob. The getter returns the stored array and the setter keeps
     * the caller's array, with no copying either way.
     */
    @Column(name = "AUTHENTICATION", columnDefinition = "blob")
    protected Byte[] authentication;

    @Override
    public String getCode() {
        return this.code;
    }

    @Override
    public Byte[] getAuthentication() {
        return this.authentication;
    }

    @Override
    public void setCode(final String code) {
        this.code = code;
    }

    @Override
    public void setAuthentication(final Byte[] authentication) {
        this.authentication = authentication;
    }
}
