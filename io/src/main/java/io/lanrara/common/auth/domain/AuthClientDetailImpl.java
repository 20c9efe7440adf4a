/*
 * JPA entity for one OAUTH_CLIENT_DETAILS row whose AdminPresentation annotations also configure
 * the admin screens: each field's label key, form order, grid column, default value, validators
 * and ADD_ONLY marking. The grid shows the prominent fields in gridOrder: name (100), client id
 * (200), grant types (400) and scope (500). resourceIds, the redirect URI, additional information
 * and autoApprove are excluded from admin presentation. As an AdminMainEntity it labels itself by
 * its display name. Apart from the two validity getters, each accessor reads or writes its field
 * directly. Rows are cached in the blAuthUserElements region.
 */
package io.lanrara.common.auth.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.util.NumberUtil;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.extensibility.jpa.copy.ProfileEntity;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "OAUTH_CLIENT_DETAILS")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "AuthClientDetailImpl")
@Description(name = "OAuth ClientDetail", comment = "SpringSecurityOAuth2 JDBC Token store 관련 테이블")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blAuthUserElements")
public class AuthClientDetailImpl implements AuthClientDetail, AdminMainEntity, ProfileEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key, so a client id identifies exactly one row. Two validators run on it: a
     * uniqueness check configured with ADD_ONLY that reports admin.message.error.duplicated.key,
     * and a regex that allows only ASCII letters, digits, hyphen and underscore. For example,
     * my-app_01 passes, while my app fails on the space. The * quantifier also accepts an empty
     * string, so non-emptiness depends on the REQUIRED override.
     */
    @Id
    @Column(name = "CLIENT_ID")
    @AdminPresentation(
            friendlyName = "AuthClientDetailImpl_ClientId",
            prominent = true,
            gridOrder = 200,
            order = 100,
            requiredOverride = RequiredOverride.REQUIRED,
            tooltip = "AuthClientDetailImpl_ClientId_Tooltip",
            validationConfigurations = {
                    @ValidationConfiguration(
                            validationImplementation = "blUniqueValueValidator",
                            configurationItems = {
                                    @ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key"),
                                    @ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true")
                            }
                    ),
                    @ValidationConfiguration(
                            validationImplementation = "blRegexPropertyValidator",
                            configurationItems = {
                                    @ConfigurationItem(itemName = "errorMessage", itemValue = "message.error.regex.number.english.ext"),
                                    @ConfigurationItem(itemName = "regularExpression", itemValue = "^[a-zA-Z0-9-_]*$")
                            }
                    )
            },
            modifiableType = ModifiableType.ADD_ONLY,
            fieldType = SupportedFieldType.STRING
    )
    @Description(name = "Client ID")
    protected String clientId;
    /**
     * Display name. Its gridOrder of 100 makes it the first grid column, ahead of clientId at 200,
     * but on the form it comes after clientId (order 200 against 100). getMainEntityName returns
     * this value.
     */
    @Column(name = "NAME")
    @AdminPresentation(
            friendlyName = "AuthClientDetailImpl_Name",
            prominent = true,
            gridOrder = 100,
            order = 200,
            requiredOverride = RequiredOverride.REQUIRED,
            tooltip = "AuthClientDetailImpl_Name_Tooltip",
            modifiableType = ModifiableType.ADD_ONLY
    )
    protected String name;
    /**
     * Excluded from admin presentation, so no admin form edit sets it, even though it carries a
     * REQUIRED override.
     */
    @Column(name = "RESOURCE_IDS")
    @AdminPresentation(
            friendlyName = "AuthClientDetailImpl_ResourceIds",
            excluded = true,
            order = 200,
            requiredOverride = RequiredOverride.REQUIRED,
            tooltip = "AuthClientDetailImpl_ResourceIds_Tooltip",
            modifiableType = ModifiableType.ADD_ONLY
    )
    protected String resourceIds;
    /**
     * The regex needs at least eight characters, at least one ASCII letter, at least one digit and
     * at least one symbol from the listed set, and it rejects any other character. For example,
     * abc12345! passes, Passw0rd fails because it has no symbol, and abc 1234! fails on the space.
     * The field has no REQUIRED override and no ADD_ONLY marking, and the setter stores the value
     * as given.
     */
    @Column(name = "CLIENT_SECRET")
    @AdminPresentation(
            friendlyName = "AuthClientDetailImpl_ClientSecret",
            order = 400,
            tooltip = "AuthClientDetailImpl_ClientSecret_Tooltip",
            validationConfigurations = @ValidationConfiguration(
                    validationImplementation = "blRegexPropertyValidator",
                    configurationItems = {
                            @ConfigurationItem(itemName = "errorMessage", itemValue = "message.error.regex.password"),
                            @ConfigurationItem(itemName = "regularExpression", itemValue = "^(?=.*[A-Za-z])(?=.*\\d)(?=.*[$@$!%*#?&()=+~_-])[A-Za-z\\d$@$!%*#?&()=+~_-]{8,}$")
                    }
            ))
    protected String clientSecret;
    /**
     * New clients get read as the default, and the field is the fourth grid column.
     */
    @Column(name = "SCOPE")
    @AdminPresentation(
            friendlyName = "AuthClientDetailImpl_Scope",
            prominent = true,
            gridOrder = 500,
            defaultValue = "read",
            order = 400,
            requiredOverride = RequiredOverride.REQUIRED,
            tooltip = "AuthClientDetailImpl_Scope_Tooltip",
            modifiableType = ModifiableType.ADD_ONLY
    )
    protected String scope;
    /**
     * Entered as a BROADLEAF_ENUMERATION backed by the named AuthorizedGrantType class, with
     * password as the default; the chosen value is stored as one string.
     */
    @Column(name = "AUTHORIZED_GRANT_TYPES")
    @AdminPresentation(
            friendlyName = "AuthClientDetailImpl_AuthorizedGrantTypes",
            defaultValue = "password",
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            prominent = true,
            gridOrder = 400,
            broadleafEnumeration = "io.lanrara.common.auth.service.type.AuthorizedGrantType",
            order = 600,
            requiredOverride = RequiredOverride.REQUIRED,
            tooltip = "AuthClientDetailImpl_AuthorizedGrantTypes_Tooltip",
            modifiableType = ModifiableType.ADD_ONLY
    )
    protected String authorizedGrantTypes;
    /**
     * Excluded from admin presentation, like resourceIds.
     */
    @Column(name = "WEB_SERVER_REDIRECT_URI")
    @AdminPresentation(
            excluded = true
    )
    @Description(name = "Redirect URI")
    protected String webServerRedirectUri;
    /**
     * The default is the two roles ROLE_USER and ROLE_CLIENT written as one comma-separated
     * string. Unlike scope and grant types, this field is not marked ADD_ONLY.
     */
    @Column(name = "AUTHORITIES")
    @AdminPresentation(
            friendlyName = "AuthClientDetailImpl_Authorities",
            order = 700,
            requiredOverride = RequiredOverride.REQUIRED,
            defaultValue = "ROLE_USER, ROLE_CLIENT",
            tooltip = "AuthClientDetailImpl_Authorities_Tooltip"
    )
    protected String authorities;
    /**
     * The raw, possibly null column value; reads through getAccessTokenValidity do not return it
     * directly.
     */
    @Column(name = "ACCESS_TOKEN_VALIDITY")
    @AdminPresentation(
            friendlyName = "AuthClientDetailImpl_AccessTokenValidity",
            order = 800,
            tooltip = "AuthClientDetailImpl_AccessTokenValidity_Tooltip"
    )
    protected Integer accessTokenValidity;
    @Column(name = "REFRESH_TOKEN_VALIDITY")
    @AdminPresentation(
            friendlyName = "AuthClientDetailImpl_RefreshTokenValidity",
            order = 900,
            tooltip = "AuthClientDetailImpl_RefreshTokenValidity_Tooltip"
    )
    protected Integer refreshTokenValidity;
    /**
     * Column length is widened to 4096 characters for free-form data, and the field is excluded
     * from admin presentation.
     */
    @Column(name = "ADDITIONAL_INFORMATION", length = 4096)
    @AdminPresentation(
            excluded = true
    )
    protected String additionalInformation;
    /**
     * Mapped to a TINYINT column but exposed as an Integer; its getter returns the value
     * unchanged, including null.
     */
    @Column(name = "AUTOAPPROVE", columnDefinition = "TINYINT", length = 4)
    @AdminPresentation(
            excluded = true
    )
    protected Integer autoApprove;

    /**
     * Returns the display name through getName, so the label is null until a name is set.
     */
    @Override
    public String getMainEntityName() {
        return getName();
    }

    /**
     * Does not return the raw field: it passes the stored value and the number 10 to
     * NumberUtil.getInteger and returns that result, while setAccessTokenValidity stores its
     * argument unchanged. JPA reads the field directly, because the mapping annotations are on
     * fields, so it sees the raw value rather than this result.
     */
    @Override
    public Integer getAccessTokenValidity() {
        return NumberUtil.getInteger(this.accessTokenValidity, 10);
    }

    /**
     * Works like getAccessTokenValidity: the result comes from NumberUtil.getInteger with 10, not
     * from the field alone.
     */
    @Override
    public Integer getRefreshTokenValidity() {
        return NumberUtil.getInteger(this.refreshTokenValidity, 10);
    }

    @Override
    public String getClientId() {
        return this.clientId;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getResourceIds() {
        return this.resourceIds;
    }

    @Override
    public String getClientSecret() {
        return this.clientSecret;
    }

    @Override
    public String getScope() {
        return this.scope;
    }

    @Override
    public String getAuthorizedGrantTypes() {
        return this.authorizedGrantTypes;
    }

    @Override
    public String getWebServerRedirectUri() {
        return this.webServerRedirectUri;
    }

    @Override
    public String getAuthorities() {
        return this.authorities;
    }

    @Override
    public String getAdditionalInformation() {
        return this.additionalInformation;
    }

    @Override
    public Integer getAutoApprove() {
        return this.autoApprove;
    }

    @Override
    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setResourceIds(final String resourceIds) { this.resourceIds = resourceIds; }

    @Override
    public void setClientSecret(final String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @Override
    public void setScope(final String scope) {
        this.scope = scope;
    }

    @Override
    public void setAuthorizedGrantTypes(final String authorizedGrantTypes) {
        this.authorizedGrantTypes = authorizedGrantTypes;
    }

    @Override
    public void setWebServerRedirectUri(final String webServerRedirectUri) {
        this.webServerRedirectUri = webServerRedirectUri;
    }

    @Override
    public void setAuthorities(final String authorities) {
        this.authorities = authorities;
    }

    @Override
    public void setAccessTokenValidity(final Integer accessTokenValidity) {
        this.accessTokenValidity = accessTokenValidity;
    }

    @Override
    public void setRefreshTokenValidity(final Integer refreshTokenValidity) {
        this.refreshTokenValidity = refreshTokenValidity;
    }

    @Override
    public void setAdditionalInformation(final String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    /**
     * Stores the value as given; nothing here keeps it within the TINYINT column's range.
     */
    @Override
    public void setAutoApprove(final Integer autoApprove) {
        this.autoApprove = autoApprove;
    }
}
