/*
 * Contract for one version of an agreement's text: a version code and a link back to its
 * SiteAgreement, plus inherited availability dates and content fields.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.AvailableDatetime;
import io.lanrara.common.jpa.domain.template.Contents;
import io.lanrara.common.jpa.domain.template.EssentialEntity;

/**
 * 사이트 약관 버전별 데이타 스키마
 *
 * @see SiteAgreement
 * @see SiteAgreementVersionImpl
 */
public interface SiteAgreementVersion extends EssentialEntity,
                                              AvailableDatetime,
                                              Contents {

  String getVersion();

  void setVersion(String version);

  SiteAgreement getSiteAgreement();

  void setSiteAgreement(SiteAgreement siteAgreement);
}
