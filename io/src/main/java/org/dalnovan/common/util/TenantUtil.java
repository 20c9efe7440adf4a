/*
 * Static helpers that read the current request's site id for entities that carry a site.
 */
package org.dalnovan.common.util;

import io.lanrara.common.jpa.domain.template.SiteAware;

import org.dalnovan.common.web.BroadleafRequestContext;

public class TenantUtil {

    /**
     * Returns the site id held by the current request context, not the entity's own site, and does
     * so only when the entity is site-aware with a site set; otherwise it returns null.
     */
    public static <T> Long getMultiTenantSiteId(T entity) {
        if (isMultiTenantEntity(entity)) {
            return getSite();
        }
        return null;
    }

    public static <T> boolean isMultiTenantEntity(T entity) {
        return entity instanceof SiteAware && ((SiteAware) entity).getSite() != null;
    }

    /**
     * Returns null when no request context is bound to this thread or the context holds no site.
     */
    public static Long getSite() {
        Long siteId = null;
        BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
        if (brc != null && brc.getNonPersistentSite() != null) {
            return brc.getNonPersistentSite().getId();
        }
        return siteId;
    }

}
