/*
 * Serializable snapshot of a Site: its id, name, representative URL, assigned catalog ids and
 * attribute values, copied at construction. The with-methods overwrite single fields and return
 * the same object for chaining. A null site leaves every field null.
 */
package org.dalnovan.common.site.domain.dto;

import io.lanrara.common.util.CollectionUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.util.ApplicationContextHolder;
import org.hibernate.LazyInitializationException;

@Getter
public class SiteDTO implements Serializable {
	private Long siteId;
	private String siteName;
	private String representUrl;
	private List<Long> catalogIds;
	private Map<String, String> siteAttributes;

	public SiteDTO(Site site) {
		if(site != null) {
			setSiteValues(site);
		}
	}

	public SiteDTO withCatalogIds(List<Long> catalogIds) {
		this.catalogIds = catalogIds;
		return this;
	}

	public SiteDTO withSiteName(String siteName) {
		this.siteName = siteName;
		return this;
	}

	public SiteDTO withRepresentUrl(String representUrl) {
		this.representUrl = representUrl;
		return this;
	}

	public SiteDTO withSiteAttributes(Map<String, String> siteAttributes) {
		this.siteAttributes = siteAttributes;
		return this;
	}

	/**
	 * The scalar fields are read directly. Catalogs and attributes may need lazy loading, so if
	 * touching them throws LazyInitializationException, the site is reloaded through the
	 * blSiteService bean and both values are fetched with service queries instead.
	 */
	private void setSiteValues(Site site) {
		siteId = site.getId();
		siteName = site.getName();
		representUrl = site.getRepresentUrl();
		try {
			catalogIds = site.getAssignedCatalogIds();
			siteAttributes = site.getSiteAttributeValues();
		} catch (LazyInitializationException e) {
			SiteService siteService = (SiteService) ApplicationContextHolder.getApplicationContext().getBean("blSiteService");
			site = siteService.retrievePersistentSiteById(site.getId());
			List<Long> catalogIds = siteService.getManagedCatalogIds(CollectionUtil.list(site));
			Map<String,String> siteAttributes = siteService.getSiteAttributeMap(site.getId());
			this.catalogIds = catalogIds;
			this.siteAttributes = siteAttributes;
		}
	}
}
