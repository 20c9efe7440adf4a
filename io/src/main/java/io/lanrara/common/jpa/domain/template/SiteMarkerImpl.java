/*
 * Adds a lazily loaded many-to-one link to a marker Site through the SITE_MARKER_ID column, and
 * registers SiteMarkerListener for lifecycle events. It follows the same shape as SiteAwareImpl,
 * but its filter compares against a single id.
 */
package io.lanrara.common.jpa.domain.template;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.template.listener.SiteMarkerListener;
import io.lanrara.common.presentation.client.ModifiableType;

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
 * Unlike the site filter, this one takes a single :siteMarkerId parameter. With an id of 3 it
 * keeps rows marked 3 and rows with no marker.
 */
@TemplateClass(SiteMarker.class)
@EntityListeners(SiteMarkerListener.class)
@Filter(name = SiteMarker.FILTER_NAME, condition = "(site_marker_id is null or site_marker_id = :siteMarkerId)")
public class SiteMarkerImpl implements EnhancedTemplate {

  @JsonIgnore
  @ManyToOne(targetEntity = SiteImpl.class,
             fetch = FetchType.LAZY,
             cascade = { CascadeType.REFRESH })
  @JoinColumn(name = "SITE_MARKER_ID")
  @Description(name = "사이트 ID",
               comment = "사이트 정보")
  @IndexField
  @AdminPresentation(friendlyName = "SiteImpl_MarkerSite",
                     prominent = true,
                     order = 1000,
                     modifiableType = ModifiableType.ADD_ONLY,
                     readOnly = true,
                     excluded = true)
  @AdminPresentationToOneLookup(lookupDisplayProperty = "name",
                                customCriteria = "FRONT_SITE_ONLY")
  protected Site siteMarker;

  public Site getSiteMarker() {
    return siteMarker;
  }

  public void setSiteMarker(final Site siteMarker) {
    this.siteMarker = siteMarker;
  }

}
