package org.dalnovan.common.web;

import io.lanrara.common.site.domain.Theme;

import org.springframework.web.context.request.WebRequest;

/**
 * Finds the theme a request is shown with.
 */
public interface BroadleafThemeResolver {

    Theme resolveTheme(WebRequest request);
}
