/*
 * Works out the site id for multi-tenant entities from the current request context.
 */
package io.lanrara.common.util;

import io.lanrara.common.jpa.domain.template.SiteAware;

import org.dalnovan.common.web.BroadleafRequestContext;

public class TenantUtil {
    public static <T> Long getMultiTenantSiteId(T entity) {
        // Only site-aware entities whose own site is set get an id. That id is the current
        // request's site, not the entity's, and all other entities get null.
        if (isMultiTenantEntity(entity)) {
            return getSite();
        }

        return null;
    }

    public static <T> boolean isMultiTenantEntity(T entity) {
        return entity instanceof SiteAware && ((SiteAware) entity).getSite() != null;
    }

    public static Long getSite() {
        Long siteId = null;
        BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
        // Gives null when there is no request context or the context has no site.
        if (brc != null && brc.getNonPersistentSite() != null) {
            return brc.getNonPersistentSite().getId();
        }
        return siteId;
    }

}
