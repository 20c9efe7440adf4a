package org.dalnovan.common.web;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.common.site.domain.Site;

/**
 * What the current request works on: the request, the site and the profile, and whether it comes
 * from the admin and which admin user. Held per thread by whoever serves the request.
 */
@Getter
@Setter
public class BroadleafRequestContext {

    private static final ThreadLocal<BroadleafRequestContext> CONTEXT = new ThreadLocal<>();

    protected HttpServletRequest request;

    protected HttpServletResponse response;

    protected Locale javaLocale;

    protected Site nonPersistentSite;

    protected Site currentProfile;

    protected boolean admin;

    protected Long adminUserId;

    public Object getRequestAttribute(String name) {
        return request.getAttribute(name);
    }

    public void setRequestAttribute(String name, Object value) {
        request.setAttribute(name, value);
    }

    public static BroadleafRequestContext getBroadleafRequestContext() {
        return CONTEXT.get();
    }

    public static void setBroadleafRequestContext(BroadleafRequestContext context) {
        CONTEXT.set(context);
    }
}
