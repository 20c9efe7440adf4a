/*
 * Resolves the site for a web request. Request data is parsed into a resolution DTO for the admin
 * or front site type, the site service looks up a matching site, and a found site is stored in the
 * session under the DTO's attribute name. When nothing matches or parsing fails, the default site
 * is returned unless the caller permits null.
 */
package org.dalnovan.common.web;

import io.lanrara.common.util.RequestUtil;

import java.util.logging.Logger;

import javax.servlet.ServletException;

import org.apache.commons.lang3.BooleanUtils;
import org.dalnovan.common.exception.SiteNotFoundException;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.dto.SiteResolutionDTO;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.site.service.type.SiteType;
import org.dalnovan.common.util.BLCRequestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.context.request.WebRequest;

public class SiteResolver implements BroadleafSiteResolver {
	private static final Logger log = Logger.getLogger(SiteResolver.class.getName());

	@Autowired
	protected SiteService siteService;

	/**
	 * Defaults to false when the property is absent, so the front site type is used.
	 */
	@Value("${platform.config.common.site.isadmin:false}")
	protected Boolean isAdmin;

	@Override
	public Site resolveSite(WebRequest request) throws SiteNotFoundException {
		// Passing false means an unmatched request falls back to the default site lookup instead
		// of returning null.
		return this.resolveSite(request, false);
	}

	@Override
	public Site resolveSite(WebRequest request, boolean allowNullSite) throws SiteNotFoundException {
		try {
			SiteResolutionDTO dto = RequestUtil.parseSiteResolutionDTO(request, getProperSiteType());

			Site site = siteService.retrieveNonPersistentSite(dto);

			if (site != null) {
				BLCRequestUtils.setSessionAttributeIfOk(request, dto.getSessionAttributeName(), site);
				return site;
			}
		} catch (ServletException e) {
			// A parse failure is only logged, and control drops to the same fallback as an
			// unmatched lookup.
			log.warning("Request 정보를 조회하는 중 오류가 발생했습니다. 기본 Site 로 이동합니다.");
		}

		return (allowNullSite) ? null : siteService.retrieveNonPersistentDefaultSite();
	}

	protected SiteType getProperSiteType() {
		// toBoolean turns a null flag into false, so a missing value selects FRONT.
		return BooleanUtils.toBoolean(isAdmin) ? SiteType.ADMIN : SiteType.FRONT;
	}

}
