/*
 * The mirror of SiteAwareListener for admin requests. Before the first persist, it passes the
 * context's site to a public setSiteMarker(Site) method found by reflection. Entities without that
 * method get a printed stack trace and are saved unchanged.
 */
package io.lanrara.common.jpa.domain.template.listener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.persistence.PrePersist;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.web.BroadleafRequestContext;

/**
 * Admin 컨텍스트에서 생성하는 엔티티에 대해서 SiteMarker 를 설정해주는 역할을 한다.
 */
public class SiteMarkerListener {

    @PrePersist
    public void prePersist(Object entity) {
        BroadleafRequestContext context = BroadleafRequestContext.getBroadleafRequestContext();
        // Runs only in an admin context that has a site. The check is done inline, so the admin
        // user id is not needed here.
        if (context != null && context.isAdmin() && context.getNonPersistentSite() != null) {
            try {
                Method setSite = entity.getClass().getMethod("setSiteMarker", Site.class);
                setSite.invoke(entity, context.getNonPersistentSite());
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * admin 컨텍스트이고 admin 사용자 ID 가 있는지 확인한다.
     */
    private boolean isAdmin(BroadleafRequestContext context) {
        // A null context gives false. Otherwise the result needs both the admin flag and a
        // non-null admin user id.
        boolean result = false;
        if (context == null) return result;
        return context.isAdmin() && context.getAdminUserId() != null;
    }
}
