/*
 * Maps one row of T_SITE_SHARE_SITE, linking a required site to a site share. This row is the
 * owning side of the share's collection, so the siteShare field decides the stored SHARE_ID. Both
 * links are excluded from the admin form and must be set in code. Rows are cached in
 * "blSiteElements" with nonstrict read-write.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

import javax.persistence.CascadeType;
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
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_SHARE_SITE")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteShareSiteXrefImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteShareSiteXrefImpl implements SiteShareSiteXref {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteShareSiteXref", columnName = "XREF_ID")
    protected Long id;

    /**
     * The site is mandatory and only REFRESH cascades. The lookup annotation labels sites by their
     * name property.
     */
    @ManyToOne(targetEntity = SiteImpl.class, optional=false, cascade = { CascadeType.REFRESH })
    @JoinColumn(name="SITE_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    @AdminPresentationToOneLookup(lookupDisplayProperty = "name")
    protected Site site;

    /**
     * This field writes SHARE_ID. It is optional by default and has no cascade, so the share must
     * already be persisted or be saved through its own cascade.
     */
    @ManyToOne(targetEntity = SiteShareImpl.class)
    @JoinColumn(name="SHARE_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected SiteShare siteShare;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public SiteShare getSiteShare() {
        return siteShare;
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
     * The share's list and this field must agree. Only this field is written to the database, so
     * adding the row to a share's list without calling this method stores no link.
     */
    @Override
    public void setSiteShare(final SiteShare siteShare) {
        this.siteShare = siteShare;
    }

}
