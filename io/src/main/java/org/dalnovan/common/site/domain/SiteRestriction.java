/*
 * Contract for one restriction attached to a site. It holds a restriction type, an exceptional URL
 * and a priority, with the type exposed as a typed value.
 */
package org.dalnovan.common.site.domain;

import java.io.Serializable;

import org.dalnovan.common.site.service.type.SiteRestrictionType;

public interface SiteRestriction extends Serializable {
    public Long getId();

    public void setId(Long id);

    public Site getSite();

    public void setSite(Site site);

    public String getExceptionalUrl();

    public void setExceptionalUrl(String exceptionalUrl);

    public Integer getPriority();

    public void setPriority(Integer priority);

    /**
     * Implementations may store the type as text and convert on access, so a null type is allowed.
     */
    SiteRestrictionType getSiteRestrictionType();

    void setSiteRestrictionType(SiteRestrictionType siteRestrictionType);

}
