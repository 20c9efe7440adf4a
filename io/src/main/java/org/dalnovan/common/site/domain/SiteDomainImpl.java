/*
 * Maps one row of T_SITE_DOMAIN, which links a required site to an identifier string and to the
 * resolution type that says how that identifier is matched. The resolution type is stored as a raw
 * string column. The typed getter and setter convert between that string and a SiteResolutionType
 * instance. The plain string getter and setter read and write the column directly. Rows use joined
 * inheritance and are cached in the "blSiteElements" region with nonstrict read-write.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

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
import org.dalnovan.common.site.service.type.SiteResolutionType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_DOMAIN")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteDomainImpl_baseClass")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteDomainImpl implements SiteDomain {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteDomainId", columnName = "DOMAIN_ID")
    protected Long id;

    /**
     * The site is mandatory (optional = false) and only REFRESH cascades, so saving or deleting a
     * domain never saves or deletes its site. The admin form excludes the field, so the link must
     * be set in code.
     */
    @ManyToOne(targetEntity = SiteImpl.class, optional = false, cascade = {CascadeType.REFRESH})
    @JoinColumn(name = "SITE_ID")
    @IndexField(name = "T_SITE_DOMAIN_SITE_ID_INDEX", columnNames = "SITE_ID")
    @AdminPresentation(excluded = true)
    protected Site site;

    /**
     * The composite index lists RESOLUTION_TYPE before SITE_IDENTIFIER, so it serves lookups that
     * filter on the type and then the identifier. The admin shows the field as an enumeration
     * built from the named SiteResolutionType class and requires it.
     */
    @Column(name = "RESOLUTION_TYPE", nullable = false)
    @IndexField(name = "T_SITE_DOMAIN_SEARCH_INDEX", columnNames = "RESOLUTION_TYPE, SITE_IDENTIFIER")
    @AdminPresentation(friendlyName = "SiteImpl_ResolutionType", order = 2000, helpText = "SiteImpl_ResolutionType_HelpText", gridOrder = 2, prominent = true, broadleafEnumeration = "org.dalnovan.common.site.service.type.SiteResolutionType", requiredOverride = RequiredOverride.REQUIRED, fieldType = SupportedFieldType.BROADLEAF_ENUMERATION)
    protected String resolutionType;

    @Column(name = "SITE_IDENTIFIER", nullable = false)
    @AdminPresentation(friendlyName = "SiteImpl_SiteIdentifier", order = 3000, helpText = "SiteImpl_SiteIdentifier_HelpText", gridOrder = 3, prominent = true, requiredOverride = RequiredOverride.REQUIRED)
    protected String siteIdentifier;

    @Override
    public SiteResolutionType getSiteResolutionType() {
        // A null column gives null without a lookup. Any other string is resolved through
        // SiteResolutionType.getInstance, using the stored string as the key.
        return resolutionType == null ? null : (SiteResolutionType) SiteResolutionType.getInstance(SiteResolutionType.class, resolutionType);
    }

    @Override
    public void setSiteResolutionType(SiteResolutionType siteResolutionType) {
        // Passing null clears the column, but RESOLUTION_TYPE is declared non-null, so a type must
        // be set again before the row is flushed.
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
     * Returns the raw column text, with no conversion to the typed value, and it is not part of
     * the SiteDomain interface.
     */
    public String getResolutionType() {
        return resolutionType;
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
     * Stores any string as given, without checking that it names a known SiteResolutionType. The
     * typed getter later resolves whatever was stored here.
     */
    public void setResolutionType(final String resolutionType) {
        this.resolutionType = resolutionType;
    }

    @Override
    public void setSiteIdentifier(final String siteIdentifier) {
        this.siteIdentifier = siteIdentifier;
    }

}
