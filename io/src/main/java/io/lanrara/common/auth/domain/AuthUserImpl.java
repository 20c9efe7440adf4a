/*
 * JPA entity for a login user, mapped to T_AUTH_USER with joined inheritance and cached read-write
 * in the blAuthUserElements region. It holds a user ID, an optional link to a client detail row
 * through CLIENT_ID, a user name, a password, a provider string and a list of roles. The roles
 * list is the inverse side of AuthUserRoleImpl.authUser. It is loaded eagerly in batches of 50 and
 * cascaded for all operations, and each role row's AU_ID comes from the role object rather than
 * from this list. Add-only editing, a uniqueness check on userId and the password pattern are
 * declared only in the admin presentation annotations. The accessors below read and write fields
 * directly, with no checks.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.presentation.client.ModifiableType;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * @Description   : OAuth Project의 Class
 **/
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_AUTH_USER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAuthUserElements")
@Description(name = "OAuth ClientToken", comment = "SpringSecurityOAuth2 에서 사용하는 user 관리 테이블")
@AdminPresentationClass(friendlyName = "AuthUserImpl")
public class AuthUserImpl implements AuthUser {
    /**
     * 서버에서 임의로 생성되는 고유 ID
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "AuthUser", columnName = "AU_ID")
    protected Long id;

    /**
     * 고객이 부여한 사용자 ID
     */
    @Column(name = "USER_ID")
    @AdminPresentation(friendlyName = "AuthUserImpl_UserId", order = 100, prominent = true, gridOrder = 100, validationConfigurations = {
            @ValidationConfiguration(validationImplementation = "blUniqueValueValidator", configurationItems = {
                    @ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key"),
                    @ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true")
            }),
            @ValidationConfiguration(validationImplementation = "blRegexPropertyValidator", configurationItems = {
                    @ConfigurationItem(itemName = "errorMessage", itemValue = "message.error.regex.number.english.ext"),
                    @ConfigurationItem(itemName = "regularExpression", itemValue = "^[a-zA-Z0-9-_]*$")
            })
    }, modifiableType = ModifiableType.ADD_ONLY)
    protected String userId;

    /**
     * 시스템에서 부여한 사용자 Client ID
     */
    @ManyToOne(targetEntity = AuthClientDetailImpl.class, optional = true, cascade = CascadeType.REFRESH)
    @JoinColumn(name = "CLIENT_ID")
    @AdminPresentation(friendlyName = "AuthUserImpl_AuthClientDetails", order = 200, prominent = true, gridOrder = 300, tooltip = "AuthUserImpl_AuthClientDetails_Tooltip" ,modifiableType = ModifiableType.ADD_ONLY)
    @AdminPresentationToOneLookup(lookupDisplayProperty = "name")
    protected AuthClientDetail authClientDetail;

    /**
     * 관리자용 UserName
     */
    @Column(name = "USER_NAME")
    @AdminPresentation(friendlyName = "AuthUserImpl_UserName", order = 200, prominent = true, gridOrder = 200, modifiableType = ModifiableType.ADD_ONLY)
    protected String userName;

    /**
     * 패스워드
     */
    @Column(name = "PASSWORD")
    @AdminPresentation(friendlyName = "AuthUserImpl_Password", order = 300, tooltip = "AuthUserImpl_Password_Tooltip", validationConfigurations = {
            @ValidationConfiguration(validationImplementation = "blRegexPropertyValidator", configurationItems = {
                    @ConfigurationItem(itemName = "errorMessage", itemValue = "message.error.regex.password"),
                    @ConfigurationItem(itemName = "regularExpression", itemValue = "^(?=.*[A-Za-z])(?=.*\\d)(?=.*[$@$!%*#?&()=+~_-])[A-Za-z\\d$@$!%*#?&()=+~_-]{8,}$")
            })
    })
    protected String password;

    /**
     * Authorization 공급자 지정
     */
    @Column(name = "PROVIDER")
    @AdminPresentation(friendlyName = "AuthUserImpl_Provider", order = 400, modifiableType = ModifiableType.ADD_ONLY)
    protected String provider;

    /**
     * 관리자용 권한
     */
    @OneToMany(mappedBy = "authUser", targetEntity = AuthUserRoleImpl.class, cascade = {CascadeType.ALL}, fetch = FetchType.EAGER)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAuthUserElements")
    @BatchSize(size = 50)
    @AdminPresentationCollection(friendlyName = "AuthUserImpl_AuthUserRoles", order = 1000)
    protected List<AuthUserRole> authUserRoles;

    /**
     * Null until an ID is assigned through the IdGenerator named AuthUser, since the field has no
     * initial value.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * The annotation pattern ^[a-zA-Z0-9-_]*$ admits only letters, digits, hyphen and underscore,
     * so "user_01" passes while "user 01" fails on the space; the pattern by itself also accepts
     * an empty string.
     */
    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * Returns null when no client detail is linked, because the association is declared optional.
     */
    @Override
    public AuthClientDetail getAuthClientDetail() {
        return authClientDetail;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    /**
     * The value is stored and returned exactly as passed to the setter; neither accessor encodes
     * or masks it.
     */
    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    /**
     * Returns the held list reference itself, so adding or removing entries changes the collection
     * that is cascaded on save; on a new instance that has not had a list set, it is null.
     */
    @Override
    public List<AuthUserRole> getAuthUserRoles() {
        return authUserRoles;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Accepts any value; the uniqueness, pattern and add-only rules are declared in annotations on
     * the field, not enforced by this setter.
     */
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only REFRESH cascades over this link, so a new, unsaved client detail passed here is not
     * persisted along with the user and has to be saved on its own.
     */
    @Override
    public void setAuthClientDetail(AuthClientDetail authClientDetail) {
        this.authClientDetail = authClientDetail;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The annotation pattern needs at least one letter, one digit and one symbol from its listed
     * set, with 8 or more characters drawn from those sets: "abcd123!" matches, while "abcdefgh"
     * fails for lack of a digit and a symbol.
     */
    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * The role table owns the AU_ID column, so each role in the list must also have setAuthUser
     * pointing at this user; setting only this list leaves that column unwritten.
     */
    @Override
    public void setAuthUserRoles(List<AuthUserRole> authUserRoles) {
        this.authUserRoles = authUserRoles;
    }
}
