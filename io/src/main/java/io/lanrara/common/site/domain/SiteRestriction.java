/*
 * Contract for a time-bounded, prioritised rule that restricts access to a site's URLs. A rule
 * carries a restriction type, a URL scope type, the restricted and exempt URLs, and an optional
 * password.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.AvailableDatetime;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.Priority;
import io.lanrara.common.site.service.type.RestrictUrlType;
import io.lanrara.common.site.service.type.SiteRestrictionType;

import org.dalnovan.common.site.domain.Site;

public interface SiteRestriction extends EssentialEntity, AvailableDatetime, Priority {

    /**
     * SiteRestrictionImpl names this region as the one to evict when a restriction is merged
     * through the admin.
     */
    String CACHE_CONTEXT_REGION_NAME = "rcmSiteRestrictionContextElements";

    Site getSite();

    void setSite(Site site);

    SiteRestrictionType getSiteRestrictionType();

    void setSiteRestrictionType(SiteRestrictionType siteRestrictionType);

    RestrictUrlType getRestrictUrlType();

    void setRestrictUrlType(RestrictUrlType restrictUrlType);

    String getRestrictUrl();

    void setRestrictUrl(String restrictUrl);

    String getExceptionalUrl();

    void setExceptionalUrl(String exceptionalUrl);

    String getPassword();

    void setPassword(String password);

}
