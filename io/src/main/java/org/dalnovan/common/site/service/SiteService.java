package org.dalnovan.common.site.service;

import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.site.domain.SiteAttribute;
import io.lanrara.common.site.domain.SiteThemeField;
import io.lanrara.common.site.domain.dto.SiteDTO;
import io.lanrara.common.site.domain.dto.SiteResolutionDTO;
import io.lanrara.common.site.domain.dto.SiteThemeFieldDTO;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;
import java.util.Map;

import org.dalnovan.common.exception.ServiceException;
import org.dalnovan.common.site.domain.Catalog;
import org.dalnovan.common.site.domain.Site;
import org.springframework.web.context.request.WebRequest;

/**
 * Class for retrieving and interacting with sites.
 *
 */
public interface SiteService {

    /**
     * Returns a new Site instance
     */
    public Site createSite();

    /**
     * This method will return a <b>non-persistent</b> instance of the Site with the given id.
     *
     * @param siteId
     */
    public Site retrieveNonPersistentSiteById(Long siteId);

    /**
     * This method will return a <b>PERSISTENT</b> instance of the Site with the given id.
     *
     * @param siteId
     */
    public Site retrievePersistentSiteById(Long siteId);

    /**
     * This method will return a <b>non-persistent</b> instance of the Site that this HTTP request should be handled for.
     *
     * @param request
     * @param siteResolutionDTO
     * @param throwExceptionIfForbidden
     */
    public Site retrieveNonPersistentSite(
            WebRequest request, SiteResolutionDTO siteResolutionDTO, boolean throwExceptionIfForbidden);

    /**
     * Takes and returns a SiteResolutionDTO, so callers use the returned value for further site
     * resolution.
     */
    public SiteResolutionDTO stripDomainPrefixIfNeeded(SiteResolutionDTO siteResolutionDTO);

    /**
     * Pairs with saveAndReturnPersisted, following the same persistent/non-persistent split as the
     * retrieval methods above.
     */
    public Site saveAndReturnNonPersisted(Site site);

    public Site saveAndReturnPersisted(Site site);

    /**
     * Returns non-persistent instances of all "active" sites.
     *
     * @see {@link #findAllPersistentActiveSites()}
     */
    public List<Site> findAllNonPersistentActiveSites();

    /**
     * Returns persistent instances of all "active" sites.
     *
     * @see {@link #findAllNonPersistentActiveSites()}
     */
    public List<Site> findAllPersistentActiveSites();

    /**
     * Returns a {@link Catalog} instance searching by identifier.
     *
     * @param catalogId
     */
    public Catalog findCatalogById(Long catalogId);

    /**
     * Saves the passed in catalog.
     *
     * @param catalog
     */
    public Catalog save(Catalog catalog);

    /**
     * Returns all Catalogs
     */
    public List<Catalog> findAllCatalogs();

    /**
     * This method will return <b>NON</b>-persistent instances of the Sites that share the siteMarker of the site passed in.
     *
     * @param site
     */
    public List<Site> getSitesBySiteMarker(Site site);

    /**
     * Returns the Catalog.id values of the catalogs managed by the given sites.
     *
     * @param masterCatalogs
     */
    public List<Long> getManagedCatalogIds(List<Site> masterCatalogs);

    /**
     * Returns the default site for the given site type.
     *
     * @param siteType
     */
    public Site findDefaultSite(SiteType siteType);

    public List<Site> getFrontSiteOnly();

    /**
     * Returns the ids of the siteShare sites of the given site
     *
     * @param site
     */
    public List<Long> getSiteShareSiteIds(Site site);

    public String getSiteVersionCode();

    public List<SiteAttribute> getSiteAttributes(Long siteid);

    /**
     * Keyed by String, unlike getSiteAttributes, which returns SiteAttribute entities.
     */
    public Map<String, String> getSiteAttributeMap(Long siteId);

    /**
     * Returns the {@link Site} instance associated with the current request.
     */
    public Site getCurrentSite();

    /**
     * Returns the theme variables of the given site.
     * @param siteId
     */
    public SiteThemeFieldDTO getSiteThemeFieldDTO(Long siteId);

    /**
     * Unlike the overload taking a SiteThemeField, this key/value form returns nothing and
     * declares ServiceException, so callers must handle failure themselves.
     */
    public void saveSiteThemeField(Long siteId, String key, String value) throws ServiceException;

    /**
     * Looks up one theme field by the same site id and key pair used when saving and removing.
     */
    public SiteThemeField findSiteThemeField(Long siteId, String key);

    public SiteThemeField saveSiteThemeField(SiteThemeField siteThemeField);

    /**
     * Declares ServiceException like the key/value save, so a failed removal reaches the caller as
     * a checked exception.
     */
    public void removeSiteThemeField(Long siteId, String key) throws ServiceException;

    public SiteDTO getSiteDTO(Long siteId);

    public Map<String, String> getSiteThemeFieldMap(Long siteId);

    public Site mappingPaymentConfigToSite(Long paymentId, PaymentConfig paymentConfig);

    /**
     * Resolves a site from a host string rather than from an id or a WebRequest.
     */
    public Site getSiteFromCacheContext(String host);

    public List<Site> getSitesMappedThemeId(Long themeId);

}
