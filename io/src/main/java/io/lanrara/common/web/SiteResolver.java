/*
 * Resolves the current site from a web request. It parses site resolution data for the configured
 * site type, lets SiteService strip a domain prefix, then fetches a non-persistent site. The site
 * type is ADMIN when isAdmin is true and FRONT otherwise. If reading the request throws
 * ServletException, it logs a warning and returns null when a null site is allowed, or else the
 * default site for that type.
 */
package io.lanrara.common.web;

import io.lanrara.common.site.domain.dto.SiteResolutionDTO;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.RequestUtil;

import javax.annotation.Resource;
import javax.servlet.ServletException;

import org.apache.commons.lang3.BooleanUtils;
import org.dalnovan.common.exception.SiteNotFoundException;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.web.BroadleafSiteResolver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.context.request.WebRequest;

public class SiteResolver implements BroadleafSiteResolver {

	private static final Logger log = LoggerFactory.getLogger(SiteResolver.class);

	@Resource(name = "blSiteService")
	protected SiteService siteService;

	/**
	 * 관리자요청과 고객요청 기준을 정하는 항목
	 * 페이지컨텍스트 변환시 Default SiteType 과 연관되므로 잘 파악할 것.
	 */
	@Value("${platform.config.common.site.isadmin:false}")
	protected Boolean isAdmin;

	@Override
	public Site resolveSite(WebRequest request) throws SiteNotFoundException {
		// Passes false for allowNullSite, so a ServletException leads to the default site rather
		// than null.
		return resolveSite(request, false);
	}

	@Override
	public Site resolveSite(WebRequest request, boolean allowNullSite) throws SiteNotFoundException {

		try {
			SiteResolutionDTO dto = RequestUtil.parseSiteResolutionDTO(request, getProperSiteType());
			dto = siteService.stripDomainPrefixIfNeeded(dto);
			return siteService.retrieveNonPersistentSite(request, dto, allowNullSite);
		} catch (ServletException se) {
			log.warn("Request 정보를 조회하는 중 오류가 발생했습니다. 기본 Site 로 이동합니다.");
			if (allowNullSite) {
				return null;
			}
			return siteService.findDefaultSite(getProperSiteType());
		}
	}

	protected SiteType getProperSiteType() {
		// BooleanUtils.toBoolean treats a null isAdmin as false, so an unset flag selects FRONT.
		return BooleanUtils.toBoolean(isAdmin) ? SiteType.ADMIN : SiteType.FRONT;
	}
}
