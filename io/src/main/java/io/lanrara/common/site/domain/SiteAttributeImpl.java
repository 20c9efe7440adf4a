/*
 * JPA entity in T_SITE_ATTRIBUTE that stores one key and data entry for a site, with the attribute
 * content coming from the Attribute contract. Each row points to its site through SITE_ID, indexed
 * as SITEATTRIBUTE_SITE_ID_INDEX. The named query BC_READ_SITE_ATTRIBUTES returns every attribute
 * whose site id equals the SITE_ID parameter.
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

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * {@link Site} 속성을 위한 기본 구현체
 *
 * @see SiteAttribute
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_ATTRIBUTE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
@NamedQueries(
    @NamedQuery(name = "BC_READ_SITE_ATTRIBUTES",
        query = "SELECT attr from"
            + " io.lanrara.common.site.domain.SiteAttribute attr"
            + " WHERE attr.site.id = :SITE_ID")
)
public class SiteAttributeImpl implements SiteAttribute {

  /**
   * Primary key generated under the name SiteAttributeId into ATTR_ID.
   */
  @Id
  @Description(name = "ID", comment = "시퀀스 ID")
  @IdGenerator(value = "SiteAttributeId", columnName = "ATTR_ID")
  protected Long id;

  /**
   * Many attributes may share one site; the named index on SITE_ID serves the per-site lookup
   * query.
   */
  @ManyToOne(targetEntity = SiteImpl.class)
  @JoinColumn(name = "SITE_ID")
  @IndexField(name = "SITEATTRIBUTE_SITE_ID_INDEX",
      columnNames = {"SITE_ID"})
  protected Site site;

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public Site getSite() {
    return site;
  }

  @Override
  public void setId(final Long id) {
    this.id = id;
  }

  @Override
  public void setSite(final Site site) {
    this.site = site;
  }
}
