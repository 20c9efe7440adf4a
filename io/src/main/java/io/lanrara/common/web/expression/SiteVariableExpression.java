/*
 * Template expression named site that exposes the current site's attributes, theme fields and
 * agreements, plus the profile and catalog held in the request context. The site comes from the
 * thread's BroadleafRequestContext, and siteService then turns its id into a SiteDTO; every
 * attribute or theme-field read repeats that lookup. A missing context or site yields empty maps
 * rather than null, so key lookups fall back to the supplied default. Agreements are fetched from
 * siteAgreementService without passing a site.
 */
package io.lanrara.common.web.expression;

import io.lanrara.common.site.domain.dto.SiteAgreementContentDTO;
import io.lanrara.common.site.domain.dto.SiteAgreementDTO;
import io.lanrara.common.site.domain.dto.SiteDTO;
import io.lanrara.common.site.service.SiteAgreementService;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.domain.Catalog;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.stereotype.Component;

/**
 * 사이트 속성값 가져오는 변수값 표현서
 *
 */
@Component
public class SiteVariableExpression implements BroadleafVariableExpression {

    /** The Constant PROCESSOR_NAME. */
    private static final String PROCESSOR_NAME = "site";

    /** The site service. */
    @Resource(name = "blSiteService")
    protected SiteService siteService;

    @Resource(name = "rcmSiteAgreementService")
    protected SiteAgreementService siteAgreementService;

    @Override
    public String getName() {
        return PROCESSOR_NAME;
    }

	/**
	 * Uses a null default, so a missing key gives null.
	 */
	public String getSiteAttribute(final String key) {
		return this.getSiteAttribute(key, null);
	}

	public String getSiteAttribute(final String key, final String defaultValue) {
		final Map<String, String> siteAttributes = getSiteAttributes();

		// defaultString replaces only null, so an attribute stored as an empty string comes back
		// empty rather than as defaultValue.
		return StringUtils.defaultString(siteAttributes.get(key), defaultValue);
	}

	public Map<String, String> getSiteAttributes() {
		final SiteDTO site = getSite();

		// A new empty map stands in when no site is found, so the get in getSiteAttribute cannot
		// fail on null.
		return site == null ? new HashMap<>() : site.getSiteAttributes();
	}

	public Map<String, String> getSiteThemeFields() {
		final SiteDTO site = getSite();

		return site == null ? new HashMap<>() : site.getSiteThemeFields();
	}

	public String getSiteThemeField(final String key, final String defaultValue) {
		final Map<String, String> siteThemeFields = getSiteThemeFields();

		return StringUtils.defaultString(siteThemeFields.get(key), defaultValue);
	}

	public String getSiteThemeField(final String key) {
		return this.getSiteThemeField(key, null);
	}

	public SiteAgreementDTO getSiteAgreements() {
		return this.siteAgreementService.getSiteAgreementValues();
	}

	public Map<String, SiteAgreementContentDTO> getSiteAgreementsByTaxonomy(final String taxonomy) {
		final SiteAgreementDTO dto = getSiteAgreements();

		// Null when the service returns no agreements; otherwise SiteAgreementDTO does the
		// filtering by taxonomy.
		return dto == null ? null : dto.getAgreementsByTaxonomy(taxonomy);
	}

	public SiteAgreementContentDTO getSiteAgreement(final String alias) {
		final SiteAgreementDTO dto = getSiteAgreements();

		return dto == null ? null : dto.getAgreement(alias);
	}

	/**
	 * Null when there is no request context or the context holds no site. Only the id of the
	 * context's non-persistent Site is used to fetch the DTO from siteService.
	 */
	public SiteDTO getSite() {
		final Site site = getSiteFromRequestContext();
		if (site == null) return null;

		return siteService.getSiteDTO(site.getId());
	}

	private Site getSiteFromRequestContext() {
		BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
		if (brc != null) {
			return brc.getNonPersistentSite();
		}
		return null;
	}

	/**
	 * Get the current Customer Profile from the Broadleaf Request Context thread local.
	 *
	 * @return the current Customer Profile
	 */
	public Site getCurrentProfile() {
		BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
		// Returns null instead of failing when no context is bound to the thread.
		if (brc != null) {
			return brc.getCurrentProfile();
		}
		return null;
	}

	/**
	 * Get the current Catalog from the Broadleaf Request Context thread local.
	 *
	 * @return the current Catalog
	 */
	public Catalog getCurrentCatalog() {
		BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
		if (brc != null) {
			return brc.getCurrentCatalog();
		}
		return null;
	}
}
