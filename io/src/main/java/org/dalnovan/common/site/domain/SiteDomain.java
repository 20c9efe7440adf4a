/*
 * Contract tying a site to an identifier string and a site resolution type, each with its own id
 * and plain accessors.
 */
package org.dalnovan.common.site.domain;

import java.io.Serializable;

import org.dalnovan.common.site.service.type.SiteResolutionType;

public interface SiteDomain extends Serializable {

    Long getId();

    void setId(Long id);

    Site getSite();

    void setSite(Site site);

    SiteResolutionType getSiteResolutionType();

    void setSiteResolutionType(SiteResolutionType siteResolutionType);

    String getSiteIdentifier();

    void setSiteIdentifier(String siteIdentifier);
}
