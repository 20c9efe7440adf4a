package io.lanrara.common.jpa.domain.template;

import java.util.Objects;

import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.site.domain.Site;

@AdminPresentationClass
public interface SiteAware extends SiteDiscriminator, ClassTransformTarget {

  /**
   * Filter name used by the SiteAwareImpl mapping; both must stay identical.
   */
  String FILTER_NAME = "GLOBAL_SITE_FILTER";

  default Site getSite() {
    return null;
  }

  default void setSite(Site site) {

  }

  /**
   * 사이트의 고유 ID를 반환하는 메서드
   *
   * @return 사이트 고유 ID
   */
  @Override
  default Long getSiteDiscriminator() {
    // Null when no site is set, which makes the row global for the site filter.
    return getSite() != null ? getSite().getId() : null;
  }

  /**
   * 주어진 사이트 ID가 엔터티의 사이트 ID와 같으면 true 반환.
   *
   * @param siteId 비교할 사이트 ID
   * @return site 동일 여부
   */
  default boolean equalSite(Long siteId) {
    Long siteDiscriminator = getSiteDiscriminator();
    // Null-safe: a null siteId matches only entities without a site.
    return Objects.equals(siteId, siteDiscriminator);
  }
}
