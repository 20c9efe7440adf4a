/*
 * JPA entity for one role string held by a user, mapped to T_AUTH_USER_ROLE with joined
 * inheritance and sharing the blAuthUserElements cache region with the user. Its authUser field is
 * the owning side of AuthUserImpl.authUserRoles, so the AU_ID foreign key is written from that
 * field, which is hidden in the admin view. By its annotations, the role value is add-only in the
 * admin view, checked for uniqueness, and limited to letters, digits, hyphen and underscore. The
 * accessors themselves store whatever they are given.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.presentation.client.ModifiableType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * @Description   : OAuth2 를 통해 로그인한 Oauth User들의 Role Entity
 **/
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_AUTH_USER_ROLE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAuthUserElements")
@Description(name = "OAuth ClientToken", comment = "SpringSecurityOAuth2 user 의 Role 관리 테이블")
@AdminPresentationClass(friendlyName = "AuthUserRoleImpl")
public class AuthUserRoleImpl implements AuthUserRole {
    /**
     * 서버에서 임의로 생성되는 고유 ID
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "AuthUserRole", columnName = "ROLE_ID")
    protected Long id;

    /**
     * 이 권한을 가진 AuthUser
     */
    @ManyToOne(targetEntity = AuthUserImpl.class)
    @JoinColumn(name = "AU_ID")
    @AdminPresentation(excluded = true)
    @AdminPresentationToOneLookup
    protected AuthUser authUser;

    /**
     * 관리자용 권한
     */
    @Column(name = "ROLE")
    @AdminPresentation(friendlyName = "AuthUserRoleImpl_Role", order = 100, prominent = true, gridOrder = 100, tooltip = "AuthUserRoleImpl_Role_Tooltip", validationConfigurations = {
            @ValidationConfiguration(validationImplementation = "blUniqueValueValidator", configurationItems = {
                    @ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key"),
                    @ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true")
            }),
            @ValidationConfiguration(validationImplementation = "blRegexPropertyValidator", configurationItems = {
                    @ConfigurationItem(itemName = "errorMessage", itemValue = "message.error.regex.number.english.ext"),
                    @ConfigurationItem(itemName = "regularExpression", itemValue = "^[a-zA-Z0-9-_]*$")
            })
    }, modifiableType = ModifiableType.ADD_ONLY)
    protected String role;

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Returns null when the role has not been attached to a user, because the many-to-one link is
     * not declared as required.
     */
    @Override
    public AuthUser getAuthUser() {
        return authUser;
    }

    @Override
    public String getRole() {
        return role;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This is the link JPA writes to AU_ID; adding the role to a user's list without calling this
     * leaves the role unlinked in the table.
     */
    @Override
    public void setAuthUser(AuthUser authUser) {
        this.authUser = authUser;
    }

    /**
     * A value such as "ROLE_ADMIN" fits the annotation pattern, but "ROLE ADMIN" does not because
     * of the space.
     */
    @Override
    public void setRole(String role) {
        this.role = role;
    }
}
