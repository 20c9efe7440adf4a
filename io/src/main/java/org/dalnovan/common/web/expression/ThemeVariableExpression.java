/*
 * Exposes the current request's theme to templates under the name "theme". It wraps the context's
 * Theme in a ThemeDTO and reads string attributes from its attribute map.
 */
package org.dalnovan.common.web.expression;

import org.dalnovan.common.site.domain.Theme;
import org.dalnovan.common.site.domain.dto.ThemeDTO;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Component;

@Component
public class ThemeVariableExpression implements BroadleafVariableExpression {
	
	@Override
	public String getName() {
		return "theme";
	}
	
	public boolean hasAttribute(String key) {
		return getTheme().getAttributes().containsKey(key);
	}
	
	public String getAttibute(String key) {
		// The value is cast to String, so a non-string attribute throws ClassCastException, and a
		// missing key yields null.
		return (String) getTheme().getAttributes().get(key);
	}
	
	public ThemeDTO getTheme() {
		BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
		// Returns null when no request context is bound to the thread.
		return (brc == null)? null: getTheme(brc.getTheme());
	}
	
	/**
	 * Cache entries are keyed per theme id, for example "THEME_DTO_5" for a theme with id 5.
	 */
	@Cacheable(cacheNames = "blSiteElements", key = "'THEME_DTO_' + #theme.id")
	public ThemeDTO getTheme(Theme theme) {
		return new ThemeDTO(theme);
	}

}
