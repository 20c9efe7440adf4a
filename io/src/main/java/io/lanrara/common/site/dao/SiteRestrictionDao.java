/*
 * Declares lookup of a site's restrictions available at the present time.
 */
package io.lanrara.common.site.dao;

import io.lanrara.common.site.domain.SiteRestriction;

import java.util.List;

public interface SiteRestrictionDao {
    public List<SiteRestriction> getAvailableSiteRestrictions(Long siteId);
}
