/*
 * Optional tenant link. The defaults give no parent site and ignore writes.
 */
package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.site.domain.Site;

@AdminPresentationClass
public interface TenantAware extends ClassTransformTarget {
    default Site getParentSite() {
        return null;
    }

    default void setParentSite(Site parentSite) {
    }

    /**
     * Returns null when there is no parent site, otherwise that site's id. getParentSite is called
     * twice, so an override should return the same value both times.
     */
    default Long getParentSiteId() {
        return (getParentSite() == null) ? null : getParentSite().getId();
    }
}
