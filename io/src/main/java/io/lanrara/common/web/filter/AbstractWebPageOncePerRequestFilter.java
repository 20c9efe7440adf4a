/*
 * Same skip-or-handle routing as the generic variant, but on OncePerRequestFilter, so the decision
 * runs inside doFilterInternal and sees HTTP request and response types. Subclasses supply
 * doWebPageFilter and getOrder.
 */
package io.lanrara.common.web.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.OncePerRequestFilter;

public abstract class AbstractWebPageOncePerRequestFilter extends OncePerRequestFilter implements WebPageFilter {

    @Override
    protected void doFilterInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, FilterChain filterChain) throws ServletException, IOException {
        if (shouldSkipFilter(httpServletRequest, httpServletResponse, filterChain)) {
            filterChain.doFilter(httpServletRequest, httpServletResponse);
        } else {
            // Nothing here continues the chain, so doWebPageFilter decides whether and when
            // filterChain.doFilter runs.
            doWebPageFilter(httpServletRequest, httpServletResponse, filterChain);
        }
    }

    protected abstract void doWebPageFilter(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, FilterChain filterChain) throws ServletException, IOException;
}
