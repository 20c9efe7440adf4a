package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

@AdminPresentationClass
public interface SiteDiscriminator {

  /**
   * 사이트의 고유 ID를 반환하는 메서드. <br/>
   * 대체로는 <strong>SiteAware</strong> 인터페이스 구현.
   *
   * @see io.lanrara.common.jpa.domain.template.SiteAware
   * @return 사이트 고유 ID
   */
  Long getSiteDiscriminator();

}
