/*
 * JPA entity for table T_SITE_ATTRIBUTE that stores attributes of a site. It uses joined
 * inheritance and is cached in region blSiteElements with nonstrict read-write use.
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

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SITE_ATTRIBUTE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class SiteAttributeImpl implements SiteAttribute {

    /**
     * Ids come from the generator named SiteAttributeId.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SiteAttributeId", columnName = "ATTR_ID")
    protected Long id;

    /**
     * Each attribute belongs to one site through SITE_ID, with the named index
     * SITEATTRIBUTE_SITE_ID_INDEX on that column for lookups by site.
     */
    @ManyToOne(targetEntity = SiteImpl.class)
    @JoinColumn(name = "SITE_ID")
    @IndexField(name = "SITEATTRIBUTE_SITE_ID_INDEX", columnNames = {"SITE_ID"})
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
