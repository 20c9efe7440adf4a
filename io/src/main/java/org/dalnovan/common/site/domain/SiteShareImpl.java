/*
 * Maps one row of T_SITE_SHARE, a named group whose member sites are held as SiteShareSiteXrefImpl
 * link rows. The link rows own the foreign key, through their siteShare field. This entity
 * cascades every operation to them and deletes rows dropped from its list. In the admin the
 * collection appears on an advanced tab, where sites are picked as targets and shown by name and
 * assetId. Shares are cached in "blSiteElements" with nonstrict read-write.
 */
package org.dalnovan.common.site.domain;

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

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationAdornedTargetCollection;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_SHARE")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteShareImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteShareImpl implements SiteShare {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteShare", columnName = "SHARE_ID")
    protected Long id;

    @Column(name = "SHARE_NAME")
    @AdminPresentation(friendlyName = "SiteShareImpl_Name", tooltip = "SiteShareImpl_Name_Tooltip",order = 1, gridOrder = 1, prominent = true)
    protected String name;

    @Column(name = "SHARE_DESC")
    @Text
    @AdminPresentation(friendlyName = "SiteShareImpl_Description", tooltip = "SiteShareImpl_Description_Tooltip",order = 1000, largeEntry = true)
    protected String description;

    /**
     * mappedBy = "siteShare" makes the link row's siteShare field the owner of SHARE_ID, so adding
     * a row here without setting that field leaves the column empty. CascadeType.ALL saves and
     * deletes link rows with the share. orphanRemoval deletes rows removed from the list. The
     * collection is cached read-write and loaded in batches of 50. The admin filters candidate
     * sites with the FRONT_SITE_ONLY criteria.
     */
    @OneToMany(targetEntity = SiteShareSiteXrefImpl.class, mappedBy = "siteShare", orphanRemoval = true)
    @Cascade(value = {CascadeType.ALL})
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
    @BatchSize(size = 50)
    @AdminPresentationAdornedTargetCollection(order = 3000, targetObjectProperty = "site", parentObjectProperty = "siteShare", friendlyName = "SiteImpl_SiteShareSiteXrefs", gridVisibleFields = {"name", "assetId"}, tab = "Tab_Advanced", tabOrder = 1100, customCriteria = "FRONT_SITE_ONLY")
    protected List<SiteShareSiteXref> siteShareSiteXrefs = new ArrayList<SiteShareSiteXref>();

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

    @Override
    public List<SiteShareSiteXref> getSiteShareSiteXrefs() {
        return siteShareSiteXrefs;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Hibernate tracks orphan removal through the collection instance it loaded, so swapping in a
     * new list on a managed entity can make Hibernate reject the flush. Changing the existing list
     * avoids this.
     */
    @Override
    public void setSiteShareSiteXrefs(final List<SiteShareSiteXref> siteShareSiteXrefs) {
        this.siteShareSiteXrefs = siteShareSiteXrefs;
    }

}
