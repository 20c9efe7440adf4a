/*
 * Contract for a link entity that joins one Site to one Catalog and has its own Long id.
 */
package io.lanrara.common.site.domain;

import java.io.Serializable;

import org.dalnovan.common.site.domain.Catalog;
import org.dalnovan.common.site.domain.Site;

/**
 * 사이트와 카탈로그 연결
 *
 * @see Site
 * @see Catalog
 */
public interface SiteCatalogXref extends Serializable {

  Site getSite();

  void setSite(Site site);

  Catalog getCatalog();

  void setCatalog(Catalog catalog);

  Long getId();

  void setId(Long id);
}
