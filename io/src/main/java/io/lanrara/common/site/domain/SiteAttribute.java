package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.Attribute;

import java.io.Serializable;

import org.dalnovan.common.site.domain.Site;

/**
 * 사이트별 키, 데이타를 저장하기 위한 인터페이스
 *
 * @see SiteAttributeImpl
 */
public interface SiteAttribute extends Serializable, Attribute {

  /**
   * Key and value come from Attribute; these add the id and owning site.
   */
  Long getId();

  void setId(Long id);

  Site getSite();

  void setSite(Site site);
}
