/*
 * JPA entity storing one encoded password an admin user has set, in its own table joined to the
 * user by ADMIN_USER_ID. Its description says these rows serve two ends: forcing periodic password
 * changes and blocking reuse of an earlier password on change. It shares the read-write cache
 * region used by the login history entity.
 */
package org.dalnovan.openadmin.server.security.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_ADMIN_USER_PASSWORD")
@Description(
        name = "Admin 비밀번호 변경 이력",
        comment = "일정 기간 마다 비밀번호 변경을 요구하거나, 비밀번호 변경 시 같은 비밀번호를 재사용할 수 없게 하기 위해 Admin User의 비밀번호 변경 이력을 관리한다. 단, 비밀번호는 문자열을 암호화 하여 저장한다."
)
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAdminSecurityVolatile")
public class AdminUserPasswordHistoryImpl implements AdminUserPasswordHistory {

    @Id
    @Description(
            name = "ID",
            comment = "시퀀스 ID"
    )
    @IdGenerator(value = "AdminUserPasswordHistory", columnName = "HISTORY_ID")
    protected Long id;

    /**
     * Holds the password only in encoded form; nothing here encodes, so the caller must pass an
     * already encoded value to setEncodedPassword.
     */
    @Column(name = "ENCODED_PASSWORD")
    @Description(
            name = "비밀번호",
            comment = "변경한 비밀번호를 암호화하여 저장"
    )
    protected String encodedPassword;


    /**
     * Each history row belongs to one admin user, and one user can have many rows.
     */
    @ManyToOne(targetEntity = AdminUserImpl.class)
    @JoinColumn(name = "ADMIN_USER_ID")
    @IndexField
    @Description(
            name = "AdminUser id",
            comment = "매핑된 AdminUser"
    )
    protected AdminUser adminUser;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getEncodedPassword() {
        return encodedPassword;
    }

    @Override
    public AdminUser getAdminUser() {
        return adminUser;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setEncodedPassword(final String encodedPassword) {
        this.encodedPassword = encodedPassword;
    }

    @Override
    public void setAdminUser(final AdminUser adminUser) {
        this.adminUser = adminUser;
    }

}
