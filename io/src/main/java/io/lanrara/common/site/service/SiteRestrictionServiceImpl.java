/*
 * Passes the lookup of a site's available restrictions straight to the DAO, with no filtering or
 * caching of its own. The DAO query decides which restrictions count as available.
 */
package io.lanrara.common.site.service;

import io.lanrara.common.site.dao.SiteRestrictionDao;
import io.lanrara.common.site.domain.SiteRestriction;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("rcmSiteRestrictionService")
public class SiteRestrictionServiceImpl implements SiteRestrictionService {
    @Resource(name = "rcmSiteRestrictionDao")
    protected SiteRestrictionDao siteRestrictionDao;

    public List<SiteRestriction> getAvailableSiteRestrictions(Long siteId) {
        return siteRestrictionDao.getAvailableSiteRestrictions(siteId);
    }
}
