/*
 * JPA entity for a URL access restriction on a site. Two enum-backed string columns, the
 * restriction type and the URL scope type, decide which other values are visible in the admin and
 * which values the getters return. The setters store URLs and password unconditionally, while the
 * getters filter them by the current types. Saving through the admin evicts the region named by
 * SiteRestriction.CACHE_CONTEXT_REGION_NAME.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.presentation.DerivedVisibleValue;
import io.lanrara.common.presentation.EvictCacheRegion;
import io.lanrara.common.site.service.type.RestrictUrlType;
import io.lanrara.common.site.service.type.SiteRestrictionType;
import io.lanrara.common.util.EnumTypeUtil;

import javax.persistence.CascadeType;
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
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_RESTRICTION")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteRestrictionImpl_baseClass",
        evictCacheRegionOnMerge = @EvictCacheRegion(value = SiteRestriction.CACHE_CONTEXT_REGION_NAME, contextual = true))
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteRestrictionImpl implements SiteRestriction {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteRestrictionId", columnName = "RESTRICTION_ID")
    protected Long id;

    @ManyToOne(targetEntity = SiteImpl.class, optional = false, cascade = { CascadeType.REFRESH })
    @JoinColumn(name = "SITE_ID")
    @IndexField(name = "T_SITE_RESTRICTION_SITE_ID_INDEX", columnNames = "SITE_ID")
    @AdminPresentation(excluded = true)
    protected Site site;


    /**
     * Choosing PASSWORD_LOCK reveals the password field in the admin. getPassword applies the same
     * rule, returning the password only for that type.
     */
    @Column(name = "RESTRICTION_TYPE")
    @AdminPresentation(friendlyName = "SiteRestrictionImpl_SiteRestrictionType",
            order = 1000, prominent = true, gridOrder = 1000,
            broadleafEnumeration = "io.lanrara.common.site.service.type.SiteRestrictionType",
            tooltip = "SiteRestrictionImpl_SiteRestrictionType_Tooltip", fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            requiredOverride = RequiredOverride.REQUIRED,
            derivedVisible = @DerivedVisibleValue(value = "PASSWORD_LOCK", derivedPropertyName = "password"))
    protected String siteRestrictionType;

    /**
     * SPECIFIC reveals restrictUrl and ALL reveals exceptionalUrl in the admin, matching how
     * getRestrictUrl and getExceptionalUrl read these columns.
     */
    @Column(name = "RESTRICT_URL_TYPE")
    @AdminPresentation(friendlyName = "SiteRestrictionImpl_RestrictUrlType",
            order = 1000, prominent = true, gridOrder = 1100,
            broadleafEnumeration = "io.lanrara.common.site.service.type.RestrictUrlType",
            tooltip = "SiteRestrictionImpl_RestrictUrlType_Tooltip", fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            requiredOverride = RequiredOverride.REQUIRED,
            derivedVisible = {
                    @DerivedVisibleValue(value = "SPECIFIC", derivedPropertyName = "restrictUrl"),
                    @DerivedVisibleValue(value = "ALL", derivedPropertyName = "exceptionalUrl")
            })
    protected String restrictUrlType;

    /**
     * Shown only when the URL type reveals it; up to 2000 characters, edited in a large text
     * entry.
     */
    @Column(name = "RESTRICT_URL", length = 2000)
    @AdminPresentation(friendlyName = "SiteRestrictionImpl_RestrictUrl",
            tooltip = "SiteRestrictionImpl_RestrictUrl_Tooltip", order = 2000,
            fieldType = SupportedFieldType.STRING, dependentVisible = true, largeEntry = true)
    protected String restrictUrl;

    @Column(name = "EXCEPTIONAL_URL", length = 2000)
    @AdminPresentation(friendlyName = "SiteRestrictionImpl_ExceptionalUrl",
            tooltip = "SiteRestrictionImpl_ExceptionalUrl_Tooltip", order = 2100,
            fieldType = SupportedFieldType.STRING, dependentVisible = true, largeEntry = true)
    protected String exceptionalUrl;

    @Column(name = "RESTRICT_PASSWORD")
    @AdminPresentation(friendlyName = "SiteRestrictionImpl_Password",
            tooltip = "SiteRestrictionImpl_Password_Tooltip", order = 3000, dependentVisible = true)
    protected String password;

    @Override
    public RestrictUrlType getRestrictUrlType() {
        // Conversion from the stored string is delegated to EnumTypeUtil, unlike
        // getSiteRestrictionType, which does its own null check.
        return (RestrictUrlType) EnumTypeUtil.getEnumType(RestrictUrlType.class, restrictUrlType);
    }

    @Override
    public void setRestrictUrlType(RestrictUrlType restrictUrlType) {
        // EnumTypeUtil.getType turns the instance back into the string that getRestrictUrlType
        // later converts.
        this.restrictUrlType = EnumTypeUtil.getType(restrictUrlType);
    }

    @Override
    public SiteRestrictionType getSiteRestrictionType() {
        // A null column returns null; otherwise the stored string is looked up through
        // SiteRestrictionType.getInstance.
        return siteRestrictionType == null ? null : (SiteRestrictionType) SiteRestrictionType.getInstance(SiteRestrictionType.class, siteRestrictionType);
    }

    @Override
    public void setSiteRestrictionType(SiteRestrictionType siteRestrictionType) {
        // A null argument clears the column, and any other value stores getType(), mirroring the
        // getter.
        if (siteRestrictionType == null) {
            this.siteRestrictionType = null;
        } else {
            this.siteRestrictionType = siteRestrictionType.getType();
        }
    }

    @Override
    public String getRestrictUrl() {
        return EnumTypeUtil.equals(getRestrictUrlType(), RestrictUrlType.ALL) ? "/**" : restrictUrl;
    }

    @Override
    public String getExceptionalUrl() {
        // Returns the stored exceptions only when the type is ALL, so a SPECIFIC rule that still
        // holds an old exceptional URL returns null here.
        return EnumTypeUtil.equals(getRestrictUrlType(), RestrictUrlType.ALL) ? exceptionalUrl : null;
    }

    @Override
    public String getPassword() {
        // Returns the stored password only for PASSWORD_LOCK. Switching a rule to another type
        // hides the password from callers, though the column keeps its value.
        return EnumTypeUtil.equals(getSiteRestrictionType(), SiteRestrictionType.PASSWORD_LOCK) ?
                password : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setSite(Site site) {
        this.site = site;
    }

    /**
     * Stores the value whatever the current URL type, so what callers later see depends on the
     * getters' type checks.
     */
    @Override
    public void setRestrictUrl(String restrictUrl) {
        this.restrictUrl = restrictUrl;
    }

    @Override
    public void setExceptionalUrl(String exceptionalUrl) {
        this.exceptionalUrl = exceptionalUrl;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }
}
