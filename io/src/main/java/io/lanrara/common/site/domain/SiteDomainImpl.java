/*
 * JPA entity that maps one domain-style identifier to a site, stored as a resolution type plus an
 * identifier string. The enum-typed accessors convert between SiteResolutionType and the raw
 * string column, while the plain string accessors read and write that same column directly. Each
 * row belongs to exactly one site, and both the resolution type and the identifier are
 * non-nullable columns. Saving through the admin evicts a site-context cache region, so a changed
 * mapping is not served stale from that region.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.presentation.EvictCacheRegion;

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
import org.dalnovan.common.site.service.type.SiteResolutionType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * The evictCacheRegionOnMerge region differs from the entity's own second-level cache region, so
 * both caches are involved when a row changes.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_DOMAIN")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteDomainImpl_baseClass",
    evictCacheRegionOnMerge = @EvictCacheRegion(value = "rcmSiteContextElements", contextual = true))
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteDomainImpl implements SiteDomain {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteDomainId", columnName = "DOMAIN_ID")
    protected Long id;

    /**
     * optional = false makes the site mandatory at the JPA level, and REFRESH is the only cascade,
     * so saving or deleting a domain never writes the Site itself.
     */
    @ManyToOne(targetEntity = SiteImpl.class, optional = false, cascade = { CascadeType.REFRESH })
    @JoinColumn(name = "SITE_ID")
    @IndexField(name = "T_SITE_DOMAIN_SITE_ID_INDEX", columnNames = "SITE_ID")
    @AdminPresentation(excluded = true)
    protected Site site;

    /**
     * The composite index on resolution type and identifier, in that order, supports lookups that
     * filter by type first and then match the identifier.
     */
    @Column(name = "RESOLUTION_TYPE", nullable = false)
    @IndexField(name = "T_SITE_DOMAIN_SEARCH_INDEX", columnNames = "RESOLUTION_TYPE, SITE_IDENTIFIER")
    @AdminPresentation(friendlyName = "SiteImpl_ResolutionType", order = 2000, helpText = "SiteImpl_ResolutionType_HelpText",
        gridOrder = 2, prominent = true, broadleafEnumeration = "org.dalnovan.common.site.service.type.SiteResolutionType",
        requiredOverride = RequiredOverride.REQUIRED, fieldType = SupportedFieldType.BROADLEAF_ENUMERATION)
    protected String resolutionType;

    /**
     * Non-nullable, and marked required in the admin form, so a mapping cannot be saved with an
     * empty identifier column.
     */
    @Column(name = "SITE_IDENTIFIER", nullable = false)
    @AdminPresentation(friendlyName = "SiteImpl_SiteIdentifier", order = 3000, helpText = "SiteImpl_SiteIdentifier_HelpText",
        gridOrder = 3, prominent = true, requiredOverride = RequiredOverride.REQUIRED)
    protected String siteIdentifier;


    @Override
    public SiteResolutionType getSiteResolutionType() {
        // A null column returns null without a lookup; otherwise the stored string is passed to
        // SiteResolutionType.getInstance to get the matching instance.
        return resolutionType == null ? null : (SiteResolutionType) SiteResolutionType.getInstance(SiteResolutionType.class, resolutionType);
    }

    @Override
    public void setSiteResolutionType(SiteResolutionType siteResolutionType) {
        // A null argument clears the column, and any other value stores getType(), so setting an
        // instance and reading it back with the getter round-trips through the same type string.
        if (siteResolutionType == null) {
            this.resolutionType = null;
        } else {
            this.resolutionType = siteResolutionType.getType();
        }
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    /**
     * Returns the raw column value, unlike getSiteResolutionType, so a caller gets the stored
     * string even when no matching enum instance exists.
     */
    public String getResolutionType() {
        return this.resolutionType;
    }

    @Override
    public String getSiteIdentifier() {
        return siteIdentifier;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setSite(final Site site) {
        this.site = site;
    }

    /**
     * Writes the column directly with no validation against SiteResolutionType.
     */
    public void setResolutionType(final String resolutionType) {
        this.resolutionType = resolutionType;
    }

    @Override
    public void setSiteIdentifier(final String siteIdentifier) {
        this.siteIdentifier = siteIdentifier;
    }
}
