/*
 * Supplies the restrictions currently available to a given site.
 */
package io.lanrara.common.site.service;

import io.lanrara.common.site.domain.SiteRestriction;

import java.util.List;

public interface SiteRestrictionService {
    public List<SiteRestriction> getAvailableSiteRestrictions(Long siteId);
}
