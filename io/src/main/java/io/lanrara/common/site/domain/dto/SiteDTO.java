/*
 * Builds a serializable snapshot of a site for use outside the persistence layer. Identity fields
 * come from the site passed in, while catalogs, attributes, theme and theme fields come from a
 * copy reloaded through the site service. That service is fetched from the Spring application
 * context by the bean name "blSiteService". A null site yields an object with only nullSite set
 * and every other field null.
 */
package io.lanrara.common.site.domain.dto;

import io.lanrara.common.util.CollectionUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.util.ApplicationContextHolder;

@Getter
public class SiteDTO implements Serializable {
    private boolean nullSite = false;
    private Long siteId;
    private String siteName;
    private String representUrl;
    private List<Long> catalogIds;
    private Map<String, String> siteAttributes;
    private ThemeDTO theme;
    private Map<String, String> siteThemeFields;

    public SiteDTO(Site site) {
        if (site == null) {
            nullSite = true;
        } else {
            setSiteValues(site);
        }
    }

    private void setSiteValues(Site site) {
        siteId = site.getId();
        siteName = site.getName();
        representUrl = site.getRepresentUrl();

        // The service bean is looked up on each construction, so the application context must
        // already be initialized before any SiteDTO is built.
        SiteService siteService = getSiteService();

        // Reload the persistent site before reading catalogs, attributes and theme
        site = siteService.retrievePersistentSiteById(site.getId());

        // From here on every read uses the reloaded site, not the argument that was passed in.
        catalogIds = siteService.getManagedCatalogIds(CollectionUtil.list(site));

        siteAttributes = siteService.getSiteAttributeMap(site.getId());

        // Without a theme the field stays null rather than holding an empty ThemeDTO.
        if (site.getTheme() != null) {
            theme = new ThemeDTO(site.getTheme());
        } else {
            theme = null;
        }

        siteThemeFields = siteService.getSiteThemeFieldMap(site.getId());
    }

    private SiteService getSiteService() {
        return (SiteService) ApplicationContextHolder.getApplicationContext().getBean("blSiteService");
    }
}
