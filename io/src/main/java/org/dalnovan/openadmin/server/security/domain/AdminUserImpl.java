/*
 * JPA entity for an admin account, holding its id, name, email and allowed login IP address in
 * T_ADMIN_USER. JOINED inheritance means any subclass keeps its own table joined on this key, and
 * instances sit in the read-write second-level cache region named on the class. Login histories
 * form the inverse side of a one-to-many owned by each history's adminUser field, so this list
 * alone writes no rows. Roles and permissions are transient sets that this class never loads, so
 * every instance, including one read from the database, starts with both empty.
 */
package org.dalnovan.openadmin.server.security.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.openadmin.server.security.domain.AdminUserLoginHistory;
import io.lanrara.openadmin.server.security.domain.AdminUserLoginHistoryImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Admin tool account; the login history and chat entities join it through ADMIN_USER_ID.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_ADMIN_USER")
@Description(name = "관리자", comment = "관리도구를 사용하는 관리자 계정을 관리한다")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAdminSecurityVolatile")
public class AdminUserImpl implements AdminUser {

    /**
     * The value comes from the IdGenerator registered as AdminUser for column ADMIN_USER_ID, not
     * from a JPA GeneratedValue.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "AdminUser", columnName = "ADMIN_USER_ID")
    protected Long id;

    @Column(name = "NAME")
    @Description(name = "이름")
    protected String name;

    @Column(name = "EMAIL")
    @Description(name = "이메일")
    protected String email;

    /**
     * A single address kept as plain text; this class makes no format check on it.
     */
    @Column(name = "ALLOWED_IP_ADDRESS")
    @Description(name = "허용 IP 주소", comment = "로그인을 허용하는 IP 주소")
    protected String allowedIpAddress;

    /**
     * mappedBy makes this the inverse side: the foreign key is written from
     * AdminUserLoginHistoryImpl.adminUser, so a history must point at this user to be stored. The
     * collection is fetched lazily, the JPA default for one-to-many.
     */
    @OneToMany(mappedBy = "adminUser", targetEntity = AdminUserLoginHistoryImpl.class)
    protected List<AdminUserLoginHistory> adminUserLoginHistories = new ArrayList<>();

    /**
     * Roles and direct permissions are not stored by this entity; both sets start empty.
     */
    @Transient
    protected Set<AdminRole> allRoles = new HashSet<>();

    @Transient
    protected Set<AdminPermission> allPermissions = new HashSet<>();

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public Set<AdminRole> getAllRoles() {
        return allRoles;
    }

    @Override
    public Set<AdminPermission> getAllPermissions() {
        return allPermissions;
    }

    @Override
    public List<AdminUserLoginHistory> getAdminUserLoginHistories() {
        return adminUserLoginHistories;
    }

    @Override
    public void setAdminUserLoginHistories(final List<AdminUserLoginHistory> adminUserLoginHistories) {
        // Swaps in the caller's list as is; since the mapping is inverse, this by itself changes
        // no history rows.
        this.adminUserLoginHistories = adminUserLoginHistories;
    }

    @Override
    public String getAllowedIpAddress() {
        return allowedIpAddress;
    }

    @Override
    public void setAllowedIpAddress(final String allowedIpAddress) {
        this.allowedIpAddress = allowedIpAddress;
    }
}
