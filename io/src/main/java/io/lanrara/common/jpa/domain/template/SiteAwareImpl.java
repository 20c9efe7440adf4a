/*
 * Adds a lazily loaded many-to-one link from an entity to a Site through the SITE_ID column.
 * SiteAwareListener is registered for the entity's lifecycle events.
 */
package io.lanrara.common.jpa.domain.template;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.template.listener.SiteAwareListener;

import javax.persistence.CascadeType;
import javax.persistence.EntityListeners;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Filter;

/**
 * When the filter is enabled with a siteIds list, it keeps rows whose site_id is in that list or
 * is null. Rows without a site therefore pass for every list.
 */
@TemplateClass(SiteAware.class)
@EntityListeners(SiteAwareListener.class)
@Filter(name = SiteAware.FILTER_NAME, condition = "(site_id is null or site_id in :siteIds)")
public class SiteAwareImpl implements EnhancedTemplate {

  /**
   * This field is left out of JSON serialization. Only REFRESH cascades to the Site, so persisting
   * or removing this entity does not cascade to it.
   */
  @JsonIgnore
  @ManyToOne(targetEntity = SiteImpl.class,
             fetch = FetchType.LAZY,
             cascade = { CascadeType.REFRESH })
  @JoinColumn(name = "SITE_ID")
  @Description(name = "사이트 ID",
               comment = "사이트 정보")
  @AdminPresentation(friendlyName = "SiteImpl_Site",
                     excluded = true,
                     prominent = true,
                     order = 1000)
  @AdminPresentationToOneLookup(lookupDisplayProperty = "name",
                                customCriteria = "FRONT_SITE_ONLY")
  protected Site site;

  public Site getSite() {
    return site;
  }

  public void setSite(final Site site) {
    this.site = site;
  }
}
