/*
 * Lets a request opt out of every WebPageFilter by carrying a request attribute, and adds ordering
 * through Ordered.
 */
package io.lanrara.common.web.filter;

import io.lanrara.common.util.BooleanUtil;

import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.springframework.core.Ordered;

public interface WebPageFilter extends Ordered {

    default boolean shouldSkipFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) {
        // The attribute is read through BooleanUtil, with false passed as the fallback argument.
        return BooleanUtil.getBooleanValue(servletRequest.getAttribute("SKIP_FILTER"), false);
    }
}
