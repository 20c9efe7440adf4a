package io.lanrara.common.site.domain;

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
import javax.persistence.Transient;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.site.domain.Catalog;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Join row between a site and a catalog. No catalog entity is mapped in this module, so the row
 * stores the catalog id in CATALOG_ID and keeps the catalog object only in memory.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_CATALOG_XREF")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteCatalogXrefImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteCatalogXrefImpl implements SiteCatalogXref {

    private static final long serialVersionUID = 1L;

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteCatalogXref", columnName = "XREF_ID")
    protected Long id;

    // Owning side of SiteImpl.siteCatalogXrefs; only REFRESH cascades to the site.
    @ManyToOne(targetEntity = SiteImpl.class, optional = false, cascade = CascadeType.REFRESH)
    @JoinColumn(name = "SITE_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected Site site;

    /**
     * This is the only persisted link to the catalog. It has no mapped association, so the mapping
     * does not tie it to a catalog table, and this class writes it only in setCatalog.
     */
    @Column(name = "CATALOG_ID")
    @IndexField
    @Description(name = "카탈로그 ID", comment = "연결된 카탈로그 ID")
    @AdminPresentation(excluded = true)
    protected Long catalogId;

    /**
     * Set through setCatalog only; a row read from the database has no catalog object.
     */
    @Transient
    protected Catalog catalog;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public Catalog getCatalog() {
        return catalog;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setSite(Site site) {
        // Because the mapping is optional = false, a row with a null site is rejected when it is
        // persisted.
        this.site = site;
    }

    /**
     * Also stores the catalog's id, which is what gets saved.
     */
    @Override
    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
        // A null catalog clears the stored id as well. A catalog whose id is still null also
        // leaves CATALOG_ID null, so the row saves with no catalog.
        this.catalogId = catalog == null ? null : catalog.getId();
    }
}
