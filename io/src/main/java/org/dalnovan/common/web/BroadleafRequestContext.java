package org.dalnovan.common.web;

import io.lanrara.common.site.domain.Theme;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.domain.Catalog;
import org.dalnovan.common.site.domain.Site;
import org.springframework.web.context.request.WebRequest;

/**
 * What the current request works on: the request, the site and the profile, and whether it comes
 * from the admin and which admin user. Held per thread by whoever serves the request.
 */
@Getter
@Setter
public class BroadleafRequestContext {

    /**
     * One context per thread. Threads started by the request do not inherit it, and it stays on a
     * pooled thread until replaced.
     */
    private static final ThreadLocal<BroadleafRequestContext> CONTEXT = new ThreadLocal<>();

    protected HttpServletRequest request;

    protected HttpServletResponse response;

    protected WebRequest webRequest;

    protected Locale javaLocale;

    protected Site nonPersistentSite;

    protected Site currentProfile;

    protected Catalog currentCatalog;

    protected Theme theme;

    protected boolean admin;

    protected Long adminUserId;

    /**
     * The site of the request, the same as the non-persistent site.
     */
    public Site getSite() {
        return nonPersistentSite;
    }

    /**
     * The request URI less the context path, or null without a request.
     */
    public String getRequestURIWithoutContext() {
        // Only a leading context path is removed: with context path "/shop", "/shop/cart" gives
        // "/cart".
        return request == null ? null : StringUtils.removeStart(request.getRequestURI(), request.getContextPath());
    }

    /**
     * Requires a request. A thin context made without one throws NullPointerException here and in
     * the setter.
     */
    public Object getRequestAttribute(String name) {
        return request.getAttribute(name);
    }

    public void setRequestAttribute(String name, Object value) {
        request.setAttribute(name, value);
    }

    public static BroadleafRequestContext getBroadleafRequestContext() {
        return CONTEXT.get();
    }

    /**
     * Passing null clears the context of the current thread.
     */
    public static void setBroadleafRequestContext(BroadleafRequestContext context) {
        CONTEXT.set(context);
    }
}
