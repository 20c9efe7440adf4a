/*
 * JPA entity in T_SITE_AGREEMENT_XREF that links one site to one agreement, and the admin
 * populates its to-one fields. The named query BC_READ_SITE_AGREEMENTS takes a SITE_ID parameter
 * and left-joins each agreement to its link for that site. It returns the link's agreement, sorted
 * by the link's priority in ascending order.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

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

/**
 * siteAgreement site mapper
 *
 * @see SiteAgreementXref
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_AGREEMENT_XREF")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "SiteAgreementXrefImpl")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
@NamedQueries(
    @NamedQuery(name = "BC_READ_SITE_AGREEMENTS",
        query = "SELECT xref.siteAgreement from "
            + " io.lanrara.common.site.domain.SiteAgreement agr "
            + " left outer join io.lanrara.common.site.domain.SiteAgreementXref xref "
            + " on agr.id = xref.siteAgreement.id "
            + " and xref.site.id = :SITE_ID "
            + " order by xref.priority asc "
    )
)
public class SiteAgreementXrefImpl implements SiteAgreementXref {

  private static final long serialVersionUID = -7682852283002642605L;

  /**
   * Primary key generated under the name SiteAgreementXref into XREF_ID.
   */
  @Id
  @Description(name = "ID", comment = "시퀀스 ID")
  @IdGenerator(value = "SiteAgreementXref", columnName = "XREF_ID")
  protected Long id;

  /**
   * Site side of the link, stored in SITE_ID and indexed for the per-site query; hidden in the
   * admin.
   */
  @ManyToOne(targetEntity = SiteImpl.class)
  @JoinColumn(name = "SITE_ID")
  @IndexField
  @AdminPresentation(excluded = true)
  protected Site site;

  /**
   * Agreement side of the link, stored in AGREE_ID. This field owns the relation behind
   * SiteAgreementImpl's xref list, so the link exists in the database only once it is set here.
   * The admin grid lists it first, shown by the agreement's title.
   */
  @ManyToOne(targetEntity = SiteAgreementImpl.class)
  @JoinColumn(name = "AGREE_ID")
  @IndexField
  @AdminPresentation(
      friendlyName = "SiteAgreement",
      gridOrder = 100,
      prominent = true
  )
  @AdminPresentationToOneLookup(lookupDisplayProperty = "title")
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
