/*
 * JPA entity for table T_SITE_AGREEMENT_XREF, where each row links one site to one agreement
 * through two many-to-one foreign keys. It uses joined inheritance and the same nonstrict
 * read-write cache region as SiteAgreementImpl.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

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
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_AGREEMENT_XREF")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteAgreementXrefImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blStandardElements")
public class SiteAgreementXrefImpl implements SiteAgreementXref {

    /**
     * Ids come from the generator named SiteAgreementXref.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteAgreementXref", columnName = "XREF_ID")
    protected Long id;

    /**
     * Resolved as SiteImpl through the SITE_ID column, indexed for lookups by site, and kept out
     * of the admin form.
     */
    @ManyToOne(targetEntity = SiteImpl.class)
    @JoinColumn(name = "SITE_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected Site site;

    /**
     * Resolved as SiteAgreementImpl through the AGREE_ID column, indexed, and hidden from the
     * admin form like the site.
     */
    @ManyToOne(targetEntity = SiteAgreementImpl.class)
    @JoinColumn(name = "AGREE_ID")
    @IndexField
    @AdminPresentation(excluded = true)
    protected SiteAgreement siteAgreement;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public SiteAgreement getSiteAgreement() {
        return siteAgreement;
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
    public void setSiteAgreement(final SiteAgreement siteAgreement) {
        this.siteAgreement = siteAgreement;
    }

}
