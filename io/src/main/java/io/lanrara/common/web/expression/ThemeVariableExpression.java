/*
 * Template expression named theme that wraps the request context's Theme in a ThemeDTO and reads
 * that DTO's attribute map.
 */
package io.lanrara.common.web.expression;

import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.dto.ThemeDTO;

import org.dalnovan.common.web.BroadleafRequestContext;
import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Component;

/**
 * 테마 정보를 다루기 위한 변수 표현식 프로세서
 */
@Component
public class ThemeVariableExpression implements BroadleafVariableExpression {

	/**
	 * @inheritDoc
	 */
	@Override
	public String getName() {
		return "theme";
	}

	/**
	 * Both attribute readers call getTheme and use its result directly, so they need a request
	 * context on the thread.
	 */
	public boolean hasAttribute(String key) {
		return getTheme().getAttributes().containsKey(key);
	}

	/**
	 * 지정한 키값의 속성값을 반환한다.
	 *
	 * 속성값이 없는 경우 null을 반환한다.
	 *
	 * @param key
	 * @return
	 */
	public String getAttibute(String key) {
		// The value is cast to String, so a stored non-string attribute throws ClassCastException
		// here.
		return (String) getTheme().getAttributes().get(key);
	}

	public ThemeDTO getTheme() {
		BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();

		return brc == null ? null : getTheme(brc.getTheme());
	}

	/**
	 * Declared for the blSiteElements cache under the key THEME_DTO_ plus the theme id, so a
	 * cached DTO is identified by the theme id alone.
	 */
	@Cacheable(cacheNames="blSiteElements", key="'THEME_DTO_' + #theme.id")
	public ThemeDTO getTheme(Theme theme) {
		return new ThemeDTO(theme);
	}
}
