package org.dalnovan.common.web;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.common.site.domain.Site;

/**
 * What the current request works on: the site, and whether it comes from the admin and which
 * admin user. Held per thread by whoever serves the request.
 */
@Getter
@Setter
public class BroadleafRequestContext {

    private static final ThreadLocal<BroadleafRequestContext> CONTEXT = new ThreadLocal<>();

    protected Site nonPersistentSite;

    protected boolean admin;

    protected Long adminUserId;

    public static BroadleafRequestContext getBroadleafRequestContext() {
        return CONTEXT.get();
    }

    public static void setBroadleafRequestContext(BroadleafRequestContext context) {
        CONTEXT.set(context);
    }
}
