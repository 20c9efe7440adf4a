/*
 * Contract for a join row that links one site share to one site, adding id and link accessors to
 * what AuditCreated and SiteMarker declare.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;
import io.lanrara.common.jpa.domain.template.SiteMarker;

import java.io.Serializable;

import org.dalnovan.common.site.domain.Site;

public interface SiteShareSiteXref extends Serializable, AuditCreated, SiteMarker {

    Long getId();

    void setId(Long id);

    SiteShare getSiteShare();

    void setSiteShare(SiteShare siteShare);

    Site getSite();

    void setSite(Site site);
}
