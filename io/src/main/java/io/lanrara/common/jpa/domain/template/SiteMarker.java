/*
 * Declares a site marker link whose default accessors return null and ignore writes. It derives
 * the marker id from the site, and FILTER_NAME names the filter used by SiteMarkerImpl.
 */
package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.site.domain.Site;

@AdminPresentationClass
public interface SiteMarker extends ClassTransformTarget {

  String FILTER_NAME = "GLOBAL_SITE_MARKER_FILTER";

  default Site getSiteMarker() {
    return null;
  }

  default void setSiteMarker(Site siteMarker) {

  }

  /**
   * 마커 ID 반환
   *
   * @return 마커 필드에 저장된 Site 객체의 ID
   */
  default Long getMarker() {
    // Returns null when no marker site is set.
    return getSiteMarker() == null ? null : getSiteMarker().getId();
  }

}
