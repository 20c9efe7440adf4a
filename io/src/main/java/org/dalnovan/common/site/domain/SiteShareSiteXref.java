/*
 * Contract for one link row between a site share and a site. It adds the AuditCreated and
 * SiteMarker contracts to plain accessors.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;
import io.lanrara.common.jpa.domain.template.SiteMarker;

import java.io.Serializable;

public interface SiteShareSiteXref extends Serializable, AuditCreated, SiteMarker {

    public Long getId();

    public void setId(Long id);

    SiteShare getSiteShare();

    void setSiteShare(SiteShare siteShare);

    public Site getSite();

    public void setSite(Site site);

}
