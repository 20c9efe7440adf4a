/*
 * Stores an admin-editable group of sites, made of a name, a description and a list of join rows
 * that each link the share to one site. The share owns those rows. Cascade ALL plus orphanRemoval
 * means saving or deleting the share saves or deletes its rows, and a row dropped from the list is
 * deleted. The admin screen shows the list as an adorned-target collection whose targets are
 * sites. The share's name is also its main-entity label.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationAdornedTargetCollection;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;

/**
 * JOINED inheritance puts any subclass fields in their own table, joined on the key to
 * T_SITE_SHARE. NONSTRICT_READ_WRITE does not lock cache entries during a write, so a cached share
 * can be briefly stale after an update.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_SHARE")
@AdminPresentationClass(
        populateToOneFields = PopulateToOneFieldsEnum.TRUE,
        friendlyName = "SiteShareImpl"
)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteShareImpl implements SiteShare, AdminMainEntity {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteShare", columnName = "SHARE_ID")
    protected Long id;

    /**
     * Required in the admin form and prominent, with order 1 and gridOrder 1 so it comes first in
     * both grid and form. It is also the value getMainEntityName returns.
     */
    @Column(name = "SHARE_NAME")
    @AdminPresentation(friendlyName = "SiteShareImpl_Name",
            tooltip = "SiteShareImpl_Name_Tooltip",
            order = 1, gridOrder = 1,
            prominent = true,
            requiredOverride = RequiredOverride.REQUIRED)
    protected String name;

    @Column(name = "SHARE_DESC")
    @Text
    @AdminPresentation(friendlyName = "SiteShareImpl_Description",
            tooltip = "SiteShareImpl_Description_Tooltip",
            order = 1000, largeEntry = true)
    protected String description;

    /**
     * Because of mappedBy, the SHARE_ID key is written from each row's siteShare field, so a row
     * added here must also point back at this share. BatchSize 50 loads the lists of up to 50
     * shares in one query. The list starts empty so it is never null before loading and the setter
     * can always clear it.
     */
    @OneToMany(targetEntity = SiteShareSiteXrefImpl.class, mappedBy = "siteShare", orphanRemoval = true)
    @Cascade(value = CascadeType.ALL)
    @Cache(region = "blSiteElements", usage = CacheConcurrencyStrategy.READ_WRITE)
    @BatchSize(size = 50)
    @AdminPresentationAdornedTargetCollection(
            order = 3000,
            targetObjectProperty = "site",
            parentObjectProperty = "siteShare",
            friendlyName = "SiteImpl_SiteShareSiteXrefs",
            gridVisibleFields = {"name", "assetId"},
            tab = "Tab_Advanced", tabOrder = 1100,
            customCriteria = { "FRONT_SITE_ONLY" }
    )
    protected List<SiteShareSiteXref> siteShareSiteXrefs = new ArrayList<>();

    /**
     * The admin label for this share; null while no name is set.
     */
    @Override
    public String getMainEntityName() {
        return getName();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Returns the managed list itself, so adding or removing through it changes what is stored on
     * flush.
     */
    @Override
    public List<SiteShareSiteXref> getSiteShareSiteXrefs() {
        return siteShareSiteXrefs;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The managed list is refilled rather than replaced; with orphanRemoval the rows missing from
     * the new contents are deleted on flush.
     */
    @Override
    public void setSiteShareSiteXrefs(List<SiteShareSiteXref> siteShareSiteXrefs) {
        // Passing the same instance is skipped, because clearing it first would empty the source
        // before addAll, and null just empties the list. Example: with [a, b] and argument [b, c],
        // the list becomes [b, c] and a is removed.
        if (this.siteShareSiteXrefs != siteShareSiteXrefs) {
            this.siteShareSiteXrefs.clear();
            if (siteShareSiteXrefs != null) {
                this.siteShareSiteXrefs.addAll(siteShareSiteXrefs);
            }
        }
    }
}
