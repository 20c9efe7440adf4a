/*
 * Stores a join row in T_SITE_SHARE_SITE that links a site share to a site, and SiteShareImpl
 * holds a list of these through the siteShare field. The named query uses the rows to expand one
 * site id into the site ids of every share it belongs to. The setters touch only this row, so
 * keeping the share's list in step is up to the caller.
 */
package io.lanrara.common.site.domain;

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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_SHARE_SITE")
@AdminPresentationClass(
        populateToOneFields = PopulateToOneFieldsEnum.TRUE,
        friendlyName = "SiteShareSiteXrefImpl"
)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
@NamedQueries(
        value = {
                @NamedQuery(
                        name = "BC_READ_SITE_SHARE_SITE_XREF_BY_SITE",
                        query = "SELECT sh.site.id FROM io.lanrara.common.site.domain.SiteShareSiteXref sh " +
                                "WHERE sh.siteShare.id IN " +
                                "(SELECT xref.siteShare.id FROM io.lanrara.common.site.domain.SiteShareSiteXref xref " +
                                "WHERE (xref.site.id = :siteId or (xref.site.siteMarker is not null and xref.site.siteMarker.id = :siteId)))")
        }
)
public class SiteShareSiteXrefImpl implements SiteShareSiteXref {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteShareSiteXref", columnName = "XREF_ID")
    protected Long id;

    // optional=false requires every row to reference a site. The REFRESH-only cascade means saving
    // or deleting a row never saves or deletes the site, and the admin lookup shows the site by
    // its name.
    @ManyToOne(targetEntity = SiteImpl.class, optional = false, cascade = CascadeType.REFRESH)
    @JoinColumn(name = "SITE_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    @AdminPresentationToOneLookup(lookupDisplayProperty = "name")
    protected Site site;

    // Owning side of SiteShareImpl.siteShareSiteXrefs, so SHARE_ID comes from this field. A row
    // only added to the share's list, with this left null, is stored without a share.
    @ManyToOne(targetEntity = SiteShareImpl.class)
    @JoinColumn(name = "SHARE_ID")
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
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setSite(Site site) {
        this.site = site;
    }

    @Override
    public void setSiteShare(SiteShare siteShare) {
        this.siteShare = siteShare;
    }
}
