/*
 * Routes each call either straight down the filter chain or into the subclass's doWebPageFilter,
 * choosing by WebPageFilter.shouldSkipFilter. Concrete subclasses must also implement getOrder,
 * because Ordered comes in through WebPageFilter and is not implemented here.
 */
package io.lanrara.common.web.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.springframework.web.filter.GenericFilterBean;

public abstract class AbstractWebPageGenericFilter extends GenericFilterBean implements WebPageFilter {

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        if (shouldSkipFilter(servletRequest, servletResponse, filterChain)) {
            filterChain.doFilter(servletRequest, servletResponse);
        } else {
            // The chain is not called on this path, so the subclass must call filterChain.doFilter
            // itself for the request to reach later filters.
            doWebPageFilter(servletRequest, servletResponse, filterChain);
        }
    }

    protected abstract void doWebPageFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException;
}
