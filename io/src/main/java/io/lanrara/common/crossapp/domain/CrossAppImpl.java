/*
 * Persists one cross-app token in T_CROSS_APP, tying an admin id and a customer id to a token,
 * forward URL, expiry, roles and parameters. Every field is a plain column that is read and
 * written through the CrossApp accessors. getRoleList is the only method that derives a value.
 */
package io.lanrara.common.crossapp.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;

/**
 * One admin's token for signing in to a site as a customer; roles are kept comma separated.
 */
@Entity
@Table(name = "T_CROSS_APP")
@Inheritance(strategy = InheritanceType.JOINED)
public class CrossAppImpl implements CrossApp {

    /**
     * The key is taken from the "CrossApp" id generator under the CROSS_APP_ID column.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "CrossApp", columnName = "CROSS_APP_ID")
    protected Long id;

    /**
     * Plain id columns, not entity relations, so no admin or customer is loaded with the token.
     */
    @Column(name = "ADMIN_ID")
    protected Long adminId;

    @Column(name = "CUSTOMER_ID")
    protected Long customerId;

    @Column(name = "TOKEN")
    protected String token;

    @Column(name = "FORWARD_URL", length = 2000)
    protected String forwardUrl;

    @Column(name = "EXPIRATION_DATE")
    protected LocalDateTime expirationDate;

    /**
     * At most 1000 characters of comma-separated role names.
     */
    @Column(name = "ROLES", length = 1000)
    protected String roles;

    @Column(name = "PARAMETERS", length = 2000)
    protected String parameters;

    @Override
    public Long getAdminId() {
        return adminId;
    }

    @Override
    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    @Override
    public Long getCustomerId() {
        return customerId;
    }

    @Override
    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getForwardUrl() {
        return forwardUrl;
    }

    @Override
    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    @Override
    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    @Override
    public void setExpirationDate(LocalDateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public String getRoles() {
        return roles;
    }

    @Override
    public void setRoles(String roles) {
        this.roles = roles;
    }

    @Override
    public String getParameters() {
        return parameters;
    }

    @Override
    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    /**
     * A null roles string becomes empty and gives an empty list. Empty tokens are dropped and
     * spaces are kept, so "A,,B" gives [A, B] and "A, B" gives "A" and " B". The list is
     * fixed-size.
     */
    @Override
    public List<String> getRoleList() {
        return Arrays.asList(StringUtils.split(StringUtils.defaultString(roles), ","));
    }
}
