/*
 * Before an entity is first persisted, this stamps it with the request's current site, using
 * reflection to find a public setSite(Site) method. It acts only outside the admin, and only when
 * the request context has a site.
 */
package io.lanrara.common.jpa.domain.template.listener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.persistence.PrePersist;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.web.BroadleafRequestContext;

public class SiteAwareListener {

    @PrePersist
    public void prePersist(Object entity) {
        BroadleafRequestContext context = BroadleafRequestContext.getBroadleafRequestContext();
        // This stops at the first false condition, so a missing context is never dereferenced.
        // Admin requests and requests without a site leave the entity untouched.
        if (context != null && !context.isAdmin() && context.getNonPersistentSite() != null) {
            try {
                Method setSite = entity.getClass().getMethod("setSite", Site.class);
                setSite.invoke(entity, context.getNonPersistentSite());
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

}
