/*
 * Maps one row of T_SITE_RESTRICTION, which attaches a typed restriction, an optional exceptional
 * URL of up to 2000 characters, and a priority to a required site. The restriction type is kept as
 * a string column. The typed getter and setter convert it through SiteRestrictionType.getInstance
 * and getType. Unlike SiteDomainImpl, this class offers no raw-string accessors. Rows are cached
 * in "blSiteElements" with nonstrict read-write and use joined inheritance.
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
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.dalnovan.common.site.service.type.SiteRestrictionType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_RESTRICTION")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteRestrictionImpl_baseClass")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteRestrictionImpl implements SiteRestriction {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteRestrictionId", columnName = "RESTRICTION_ID")
    protected Long id;

    /**
     * The site is mandatory, only REFRESH cascades, and the admin excludes the field, so code must
     * set it.
     */
    @ManyToOne(targetEntity = SiteImpl.class, optional = false, cascade = {CascadeType.REFRESH})
    @JoinColumn(name = "SITE_ID")
    @IndexField(name = "T_SITE_RESTRICTION_SITE_ID_INDEX", columnNames = "SITE_ID")
    @AdminPresentation(excluded = true)
    protected Site site;

    /**
     * The database column allows null, but the admin marks the field required. Rows written
     * outside the admin can therefore lack a type, and the getter returns null for them.
     */
    @Column(name = "RESTRICTION_TYPE")
    @AdminPresentation(friendlyName = "SiteRestrictionImpl_SiteRestrictionType", order = 1000, prominent = true, gridOrder = 1000, broadleafEnumeration = "org.dalnovan.common.site.service.type.SiteRestrictionType", fieldType = SupportedFieldType.BROADLEAF_ENUMERATION, requiredOverride = RequiredOverride.REQUIRED)
    protected String siteRestrictionType;

    /**
     * The column holds up to 2000 characters, and the admin treats the value as plain text, with
     * no URL validation in this class.
     */
    @Column(name = "EXCEPTIONAL_URL", length = 2000)
    @AdminPresentation(friendlyName = "SiteRestrictionImpl_ExceptionalUrl", order = 2000, prominent = true, gridOrder = 2000, fieldType = SupportedFieldType.STRING)
    protected String exceptionalUrl;

    /**
     * The column name I18N_PRIORITY is shared with the locale pairing table. The field is hidden
     * and read-only in the admin, so only code sets it.
     */
    @Column(name = "I18N_PRIORITY")
    @AdminPresentation(friendlyName = "SiteRestrictionImpl_Priority", order = 100, readOnly = true, visibility = VisibilityEnum.HIDDEN_ALL)
    protected Integer priority;

    @Override
    public SiteRestrictionType getSiteRestrictionType() {
        // A null column gives null. Any other string is resolved through
        // SiteRestrictionType.getInstance, using the stored string as the key.
        return siteRestrictionType == null ? null : (SiteRestrictionType) SiteRestrictionType.getInstance(SiteRestrictionType.class, siteRestrictionType);
    }

    @Override
    public void setSiteRestrictionType(SiteRestrictionType siteRestrictionType) {
        // Passing null clears the nullable column. Otherwise the type's getType() string is
        // stored, so the column holds that key and never the object itself.
        if (siteRestrictionType == null) {
            this.siteRestrictionType = null;
        } else {
            this.siteRestrictionType = siteRestrictionType.getType();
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

    @Override
    public String getExceptionalUrl() {
        return exceptionalUrl;
    }

    @Override
    public Integer getPriority() {
        return priority;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setSite(final Site site) {
        this.site = site;
    }

    @Override
    public void setExceptionalUrl(final String exceptionalUrl) {
        this.exceptionalUrl = exceptionalUrl;
    }

    @Override
    public void setPriority(final Integer priority) {
        this.priority = priority;
    }

}
