/*
 * JPA entity that stores one admin login attempt in its own table, linked to the admin user by
 * foreign key. The failure reason is saved as the enum's type string and turned back into the enum
 * on read. The interface's success getter turns a stored null into false. Entries live in a
 * read-write second-level cache region that the password history entity also uses.
 */
package org.dalnovan.openadmin.server.security.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.util.EnumTypeUtil;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang3.BooleanUtils;
import org.dalnovan.openadmin.server.security.service.type.AdminLoginFailType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_ADMIN_USER_LOGIN")
@Description(
        name = "관리자 로그인 이력",
        comment = "관리자가 관리도구에 로그인한 이력을 관리한다"
)
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAdminSecurityVolatile")
public class AdminUserLoginHistoryImpl implements AdminUserLoginHistory {

    @Id
    @Description(
            name = "ID",
            comment = "시퀀스 ID"
    )
    @IdGenerator(value = "AdminUserLoginHistory", columnName = "HISTORY_ID")
    protected Long id;

    /**
     * Many login records can reference the same admin user through the ADMIN_USER_ID column.
     */
    @ManyToOne(targetEntity = AdminUserImpl.class)
    @JoinColumn(name = "ADMIN_USER_ID")
    @IndexField
    @Description(
            name = "AdminUser id",
            comment = "매핑된 AdminUser"
    )
    protected AdminUser adminUser;

    @Column(name = "IS_SUCCEED")
    @Description(
            name = "로그인 성공 여부"
    )
    protected Boolean succeed;

    /**
     * Holds the enum's type code, not the enum itself, so the column stays a plain string; go
     * through the enum accessors below rather than writing this field directly.
     */
    @Column(name = "LOGIN_FAIL_TYPE")
    @Description(
            name = "로그인 실패 사유",
            comment = "로그인 실패 시 실패한 이유. org.dalnovan.openadmin.server.security.service.type.AdminLoginFailType 참조"
    )
    protected String adminLoginFailType;

    @Override
    public Boolean isSucceed() {
        // A stored null reads as false here, so callers of the interface never see null;
        // getSucceed below returns the raw, possibly null value.
        return BooleanUtils.toBoolean(succeed);
    }

    @Override
    public AdminLoginFailType getAdminLoginFailType() {
        return (AdminLoginFailType) EnumTypeUtil.getEnumType(AdminLoginFailType.class, this.adminLoginFailType);
    }

    @Override
    public void setAdminLoginFailType(AdminLoginFailType adminLoginFailType) {
        // Clearing the reason stores null instead of calling getType on a null enum.
        if(adminLoginFailType == null) {
            this.adminLoginFailType = null;
        } else {
            this.adminLoginFailType = adminLoginFailType.getType();
        }
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public AdminUser getAdminUser() {
        return adminUser;
    }

    public Boolean getSucceed() {
        return succeed;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setAdminUser(final AdminUser adminUser) {
        this.adminUser = adminUser;
    }

    @Override
    public void setSucceed(final Boolean succeed) {
        this.succeed = succeed;
    }

}
