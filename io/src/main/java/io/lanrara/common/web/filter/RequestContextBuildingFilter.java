package io.lanrara.common.web.filter;

import java.io.IOException;

import javax.annotation.Resource;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dalnovan.common.web.BroadleafRequestContext;
import org.dalnovan.common.web.BroadleafSiteResolver;
import org.dalnovan.common.web.BroadleafThemeResolver;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Builds the request context of each HTTP request: the request and response, the locale, the
 * site and its theme. The context is cleared when the request ends.
 */
@Component("rcmRequestContextFilter")
public class RequestContextBuildingFilter extends OncePerRequestFilter {

    @Resource(name = "blSiteResolver")
    protected BroadleafSiteResolver siteResolver;

    @Resource(name = "blThemeResolver")
    protected BroadleafThemeResolver themeResolver;

    /**
     * OncePerRequestFilter runs this once per request, so a forward inside the chain does not
     * build a second context.
     */
    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        ServletWebRequest webRequest = new ServletWebRequest(request, response);
        BroadleafRequestContext brc = new BroadleafRequestContext();
        brc.setRequest(request);
        brc.setResponse(response);
        brc.setWebRequest(webRequest);
        brc.setJavaLocale(request.getLocale());
        // The context is published before site and theme resolution, so both resolvers already see
        // the request, response and locale.
        BroadleafRequestContext.setBroadleafRequestContext(brc);
        try {
            // The theme resolver reads the site from the context, so the site is set first.
            brc.setNonPersistentSite(siteResolver.resolveSite(webRequest));
            brc.setTheme(themeResolver.resolveTheme(webRequest));
            filterChain.doFilter(request, response);
        } finally {
            // The context is cleared even when resolution or the chain throws, so nothing handled
            // afterwards sees this request's context.
            BroadleafRequestContext.setBroadleafRequestContext(null);
        }
    }
}
