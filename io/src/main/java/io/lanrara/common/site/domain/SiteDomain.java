/*
 * Contract that maps a request domain, held as the site identifier, to its Site, together with a
 * SiteResolutionType.
 */
package io.lanrara.common.site.domain;

import java.io.Serializable;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.type.SiteResolutionType;

/**
 * 사이트에 속하는 도메인 설정
 *
 */
public interface SiteDomain extends Serializable {

  Long getId();

  void setId(Long id);

  Site getSite();

  void setSite(Site site);

  /**
   * 요청이 들어오는 도메인 정보
   */
  String getSiteIdentifier();

  void setSiteIdentifier(String siteIdentifier);

  SiteResolutionType getSiteResolutionType();

  void setSiteResolutionType(SiteResolutionType siteResolutionType);
}
