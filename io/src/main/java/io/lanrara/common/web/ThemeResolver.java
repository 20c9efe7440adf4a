/*
 * Takes the theme from the non-persistent site already on the current request context, or returns
 * null when none is set; the request argument is not read.
 */
package io.lanrara.common.web;

import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.service.ThemeService;

import javax.annotation.Resource;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.dalnovan.common.web.BroadleafThemeResolver;
import org.springframework.web.context.request.WebRequest;

public class ThemeResolver implements BroadleafThemeResolver {
	
	@Resource(name = "rcmThemeService")
	protected ThemeService themeService;
	
	@Override
	public Theme resolveTheme(WebRequest request) {
		BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
		// The context is used without a null check, so one must exist on the current thread when
		// this runs.
		if(brc.getNonPersistentSite() != null) {
			Site site = brc.getNonPersistentSite();
			return site.getTheme();
		}
		return null;
	}
}
