/*
 * Contract for the link between one site and one agreement, with a priority that orders a site's
 * agreements and an inherited creation audit stamp.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;
import io.lanrara.common.jpa.domain.template.Priority;

import java.io.Serializable;

import org.dalnovan.common.site.domain.Site;

/**
 * 사이트내 약관 브릿지
 *
 * @see SiteAgreementXrefImpl
 */
public interface SiteAgreementXref extends Serializable, AuditCreated, Priority {

  Long getId();

  void setId(Long id);

  Site getSite();

  void setSite(Site site);

  SiteAgreement getSiteAgreement();

  void setSiteAgreement(SiteAgreement siteAgreement);

}
