/*
 * Contract for a site agreement. It adds a taxonomy string and a required flag to the inherited
 * priority, alias, site marker, soft-delete and content members, and it holds two child lists:
 * versions carry the per-version text, and xrefs link the agreement to sites.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.Contents;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.Priority;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.util.List;

/**
 * 사이트 마스터 약관 스키마
 *
 * @see SiteAgreementImpl
 */
public interface SiteAgreement extends EssentialEntity,
                                       Priority,
                                       Alias,
                                       SiteMarker,
                                       SoftDelete,
                                       Contents {

  String getTaxonomy();

  void setTaxonomy(String taxonomy);

  /**
   * Returns a Boolean; SiteAgreementImpl answers false rather than null when no flag is stored.
   */
  Boolean isRequired();

  void setRequired(Boolean required);

  List<SiteAgreementVersion> getSiteAgreementVersions();

  void setSiteAgreementVersions(List<SiteAgreementVersion> siteAgreementVersion);


  List<SiteAgreementXref> getSiteAgreementXrefs();

  void setSiteAgreementXrefs(List<SiteAgreementXref> siteAgreementXrefs);
}
