/*
 * Reads the theme from the site already placed in the current thread's request context; the
 * request argument itself is not consulted.
 */
package org.dalnovan.common.web;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.Theme;
import org.dalnovan.common.site.service.ThemeService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.WebRequest;

public class ThemeResolver implements BroadleafThemeResolver {
	
	@Autowired
	protected ThemeService themeService;

	@Override
	public Theme resolveTheme(WebRequest request) {
		BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();

		if (brc.getNonPersistentSite() != null) {
			Site site = brc.getNonPersistentSite();
			return site.getTheme();
		}
		// Returns null when the context holds no site.
		return null;
	}

}
