/*
 * Serves site, catalog, site attribute and theme field data for the admin and for request
 * resolution through the rcm entity manager. Resolving a request goes through
 * retrieveNonPersistentSite: the extension handlers are asked first, then the domain rows are
 * matched type by type through findActiveSiteByDomain, and the default site is the fallback.
 * Methods that return persistent sites hand back managed entities in the caller's context, while
 * their non-persistent twins pass each site through detach. Theme field edits load the managed
 * site first, so its field map and the field rows change together in one transaction.
 */
package org.dalnovan.common.site.service;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.site.domain.SiteAttribute;
import io.lanrara.common.site.domain.SitePaymentConfigXref;
import io.lanrara.common.site.domain.SitePaymentConfigXrefImpl;
import io.lanrara.common.site.domain.SiteThemeField;
import io.lanrara.common.site.domain.SiteThemeFieldImpl;
import io.lanrara.common.site.domain.dto.SiteDTO;
import io.lanrara.common.site.domain.dto.SiteResolutionDTO;
import io.lanrara.common.site.domain.dto.SiteThemeFieldDTO;
import io.lanrara.common.site.domain.dto.SiteThemeFieldValueDTO;
import io.lanrara.common.site.service.type.SiteType;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.dalnovan.common.exception.ServiceException;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.site.domain.Catalog;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.dalnovan.common.site.service.extension.SiteServiceExtensionManager;
import org.dalnovan.common.site.service.type.SiteResolutionType;
import org.dalnovan.common.util.BLCRequestUtils;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.hibernate.Hibernate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.WebRequest;

/**
 * Site lookups and edits over T_SITE and its related tables. Non-persistent sites are read in a
 * new read-only transaction, so the caller's persistence context is never touched; their theme with
 * its attributes, domains, attributes and theme fields are loaded and the site is then detached.
 */
@Service("blSiteService")
public class SiteServiceImpl implements SiteService {

    /**
     * Order in which the domain rows of a site are matched against a request.
     */
    protected static final List<SiteResolutionType> RESOLUTION_ORDER = Arrays.asList(
            SiteResolutionType.DOMAIN, SiteResolutionType.DOMAIN_PREFIX,
            SiteResolutionType.CONTEXT_PATH, SiteResolutionType.PORT);

    /**
     * Every query, find, merge and remove here uses this entity manager, and the transactional
     * methods name rcmTransactionManager.
     */
    @PersistenceContext(unitName = "rcm")
    protected EntityManager em;

    /**
     * Used only for the site table version code.
     */
    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager platformEntityManager;

    /**
     * Consulted before any domain matching when a site is resolved for a request.
     */
    @Resource(name = "blSiteServiceExtensionManager")
    protected SiteServiceExtensionManager extensionManager;

    @Override
    public Site createSite() {
        // The new site is not managed, and it is only written once it is passed to one of the save
        // methods.
        return new SiteImpl();
    }

    @Override
    @Transactional(value = "rcmTransactionManager", propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public Site retrieveNonPersistentSiteById(Long siteId) {
        // An unknown id gives null, because detach passes null through. A null id makes em.find
        // throw IllegalArgumentException, as JPA requires a primary key.
        return detach(em.find(SiteImpl.class, siteId));
    }

    @Override
    public Site retrievePersistentSiteById(Long siteId) {
        // The site stays managed in the caller's persistence context, so changes to it take part
        // in the caller's transaction.
        return em.find(SiteImpl.class, siteId);
    }

    /**
     * The extension handlers are asked first; otherwise the site domains are matched in
     * RESOLUTION_ORDER and the found site id is kept in the session under the DTO's cache key.
     * When nothing matches, the flag (the resolver's allowNullSite) gives null, else the default
     * site of the requested type.
     */
    @Override
    @Transactional(value = "rcmTransactionManager", propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public Site retrieveNonPersistentSite(WebRequest request, SiteResolutionDTO siteResolutionDTO, boolean allowNullSite) {
        ExtensionResultHolder<String> erh = new ExtensionResultHolder<>();
        ExtensionResultStatusType status = extensionManager.getProxy().getPreferNonPersistentSite(erh, request, siteResolutionDTO);
        // A handler answer counts only when the status is not NOT_HANDLED and the result is all
        // digits. NumberUtils.isDigits is false for null or empty text, so such answers fall
        // through. A digit string beyond the long range makes Long.valueOf throw
        // NumberFormatException.
        if (status != ExtensionResultStatusType.NOT_HANDLED && NumberUtils.isDigits(erh.getResult())) {
            Site site = em.find(SiteImpl.class, Long.valueOf(erh.getResult()));
            // A handler id with no site row falls through to domain matching instead of returning
            // null.
            if (site != null) {
                return detach(site);
            }
        }

        for (SiteResolutionType type : RESOLUTION_ORDER) {
            String identifier = siteResolutionDTO.getValue(type.getType());
            // A resolution type with no value in the DTO is skipped. The first type that yields an
            // active site wins, so a request whose domain has no row but whose port has one
            // resolves by PORT.
            if (identifier == null) {
                continue;
            }
            // A null site type in the DTO matches sites of any type.
            Site site = findActiveSiteByDomain(type, identifier, siteResolutionDTO.getSiteType());
            if (site != null) {
                // The id is stored as a string, and only when there is a request and session use
                // is allowed.
                if (request != null && BLCRequestUtils.isOKtoUseSession(request)) {
                    request.setAttribute(siteResolutionDTO.getCacheKey(), String.valueOf(site.getId()), WebRequest.SCOPE_SESSION);
                }
                return detach(site);
            }
        }

        // findDefaultPersistentSite gives null when no active default site exists, so null can
        // come back even when allowNullSite is false.
        return allowNullSite ? null : detach(findDefaultPersistentSite(siteResolutionDTO.getSiteType()));
    }

    /**
     * Strips the prefix only when the full domain has no domain row but the rest of it has, so
     * "www.example.com" resolves as "example.com" unless it is registered itself.
     */
    @Override
    public SiteResolutionDTO stripDomainPrefixIfNeeded(SiteResolutionDTO siteResolutionDTO) {
        String prefix = siteResolutionDTO.getDomainPrefix();
        String domain = siteResolutionDTO.getDomain();
        if (StringUtils.isEmpty(prefix) || !StringUtils.startsWith(domain, prefix + ".")) {
            return siteResolutionDTO;
        }
        if (countDomains(domain) == 0 && countDomains(domain.substring(prefix.length() + 1)) > 0) {
            return siteResolutionDTO.stripDomainPrefix();
        }
        return siteResolutionDTO;
    }

    @Override
    @Transactional("rcmTransactionManager")
    public Site saveAndReturnNonPersisted(Site site) {
        // Flushing before em.detach writes the merged state while it is still managed, because
        // changes that are not yet flushed are not written once the entity is detached.
        Site saved = em.merge(site);
        em.flush();
        return detach(saved);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public Site saveAndReturnPersisted(Site site) {
        // The merged state is tracked on the returned object, and an argument that was detached
        // stays detached.
        return em.merge(site);
    }

    @Override
    @Transactional(value = "rcmTransactionManager", propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public List<Site> findAllNonPersistentActiveSites() {
        // The persistent query runs inside this new transaction, so the detached list keeps its id
        // order and its active-only filter.
        return findAllPersistentActiveSites().stream().map(this::detach).collect(Collectors.toList());
    }

    @Override
    public List<Site> findAllPersistentActiveSites() {
        // Every site row is loaded, and inactive sites are removed in memory through
        // Site.isActive.
        return em.createQuery("SELECT s FROM org.dalnovan.common.site.domain.Site s ORDER BY s.id", Site.class)
                .getResultList()
                .stream()
                .filter(Site::isActive)
                .collect(Collectors.toList());
    }

    @Override
    public Catalog findCatalogById(Long catalogId) {
        // An unknown id gives null rather than an exception, because the first element of the
        // result list is taken instead of a single result.
        return em.createQuery("SELECT c FROM org.dalnovan.common.site.domain.Catalog c WHERE c.id = :id", Catalog.class)
                .setParameter("id", catalogId)
                .getResultList()
                .stream()
                .findFirst()
                .orElse(null);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public Catalog save(Catalog catalog) {
        return em.merge(catalog);
    }

    @Override
    public List<Catalog> findAllCatalogs() {
        // Catalogs are ordered by name and are not filtered in any way.
        return em.createQuery("SELECT c FROM org.dalnovan.common.site.domain.Catalog c ORDER BY c.name", Catalog.class)
                .getResultList();
    }

    /**
     * The marker is the site's marker site, or the site itself when it has none; the result holds
     * the marker site and every site marked with it.
     */
    @Override
    @Transactional(value = "rcmTransactionManager", propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public List<Site> getSitesBySiteMarker(Site site) {
        // For example, site 7 with marker 3 gives site 3 and every site whose siteMarker is 3,
        // site 7 included. The LEFT JOIN keeps the marker site itself, which may have no
        // siteMarker of its own.
        Long markerId = site.getMarker() != null ? site.getMarker() : site.getId();
        return em.createQuery("SELECT s FROM org.dalnovan.common.site.domain.Site s LEFT JOIN s.siteMarker m"
                        + " WHERE s.id = :markerId OR m.id = :markerId ORDER BY s.id", Site.class)
                .setParameter("markerId", markerId)
                .getResultList()
                .stream()
                .map(this::detach)
                .collect(Collectors.toList());
    }

    /**
     * Reads the catalog id column of the site catalog links, without duplicates.
     */
    @Override
    public List<Long> getManagedCatalogIds(List<Site> masterCatalogs) {
        // Only the ids of the given sites are bound, as the IN list.
        List<Long> siteIds = masterCatalogs.stream().map(Site::getId).collect(Collectors.toList());
        return em.createQuery("SELECT DISTINCT x.catalogId FROM io.lanrara.common.site.domain.SiteCatalogXref x"
                        + " WHERE x.site.id IN :siteIds", Long.class)
                .setParameter("siteIds", siteIds)
                .getResultList();
    }

    @Override
    @Transactional(value = "rcmTransactionManager", propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public Site findDefaultSite(SiteType siteType) {
        // The result is null when no active default site of that type exists.
        return detach(findDefaultPersistentSite(siteType));
    }

    @Override
    public List<Site> getFrontSiteOnly() {
        // Sites are matched on the FRONT type code and ordered by id, with no filter for active
        // sites.
        return em.createQuery("SELECT s FROM org.dalnovan.common.site.domain.Site s WHERE s.siteType = :siteType ORDER BY s.id", Site.class)
                .setParameter("siteType", SiteType.FRONT.getType())
                .getResultList();
    }

    /**
     * Like Site.getSiteShareSiteIds, a site in no share gives a list of its own id only.
     */
    @Override
    public List<Long> getSiteShareSiteIds(Site site) {
        List<Long> ids = em.createNamedQuery("BC_READ_SITE_SHARE_SITE_XREF_BY_SITE", Long.class)
                .setParameter("siteId", site.getId())
                .getResultList();
        // A non-empty result from the named query is returned as the query gives it.
        return ids.isEmpty() ? Collections.singletonList(site.getId()) : ids;
    }

    /**
     * Version code over the whole site table, changing whenever any site changes.
     */
    @Override
    public String getSiteVersionCode() {
        return platformEntityManager.getVersionCode(SiteImpl.class);
    }

    @Override
    public List<SiteAttribute> getSiteAttributes(Long siteid) {
        // The named query binds the site id under the parameter SITE_ID.
        return em.createNamedQuery("BC_READ_SITE_ATTRIBUTES", SiteAttribute.class)
                .setParameter("SITE_ID", siteid)
                .getResultList();
    }

    @Override
    public Map<String, String> getSiteAttributeMap(Long siteId) {
        // The LinkedHashMap keeps the query order, and a repeated attribute name keeps its last
        // value.
        Map<String, String> values = new LinkedHashMap<>();
        for (SiteAttribute attribute : getSiteAttributes(siteId)) {
            values.put(attribute.getName(), attribute.getValue());
        }
        return values;
    }

    @Override
    public Site getCurrentSite() {
        BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
        // Returns null when there is no request context instead of failing.
        return brc == null ? null : brc.getNonPersistentSite();
    }

    @Override
    public SiteThemeFieldDTO getSiteThemeFieldDTO(Long siteId) {
        SiteThemeFieldDTO dto = new SiteThemeFieldDTO();
        // Each field becomes one value DTO in query order, and a site with no fields gives an
        // empty DTO.
        for (SiteThemeField field : findSiteThemeFields(siteId)) {
            dto.addSiteThemeFieldValue(new SiteThemeFieldValueDTO(field));
        }
        return dto;
    }

    /**
     * Creates the field when the site has none with that key; an unknown site is an error.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public void saveSiteThemeField(Long siteId, String key, String value) throws ServiceException {
        // The site is loaded managed in this transaction, so a new field can point at it and be
        // put into its map.
        Site site = retrievePersistentSiteById(siteId);
        if (site == null) {
            throw new ServiceException("No site with id " + siteId);
        }
        SiteThemeField field = findSiteThemeField(siteId, key);
        if (field == null) {
            field = new SiteThemeFieldImpl();
            field.setSite(site);
            field.setName(key);
            // Also added to the site's map, so its cached collection sees the new field.
            site.getSiteThemeFields().put(key, field);
        }
        field.setValue(value);
        // A new field has no id and is persisted, while an existing one is merged. This call on
        // the same object does not go through the Spring proxy, so it runs in this method's
        // transaction.
        saveSiteThemeField(field);
    }

    @Override
    public SiteThemeField findSiteThemeField(Long siteId, String key) {
        return em.createQuery("SELECT f FROM io.lanrara.common.site.domain.SiteThemeField f"
                        + " WHERE f.site.id = :siteId AND f.name = :name", SiteThemeField.class)
                .setParameter("siteId", siteId)
                .setParameter("name", key)
                .getResultList()
                .stream()
                .findFirst()
                .orElse(null);
    }

    /**
     * Persists a new field and merges an existing one.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public SiteThemeField saveSiteThemeField(SiteThemeField siteThemeField) {
        // A null id marks a field that was never stored. persist keeps this same instance managed,
        // while merge returns the managed instance.
        if (siteThemeField.getId() == null) {
            em.persist(siteThemeField);
            return siteThemeField;
        }
        return em.merge(siteThemeField);
    }

    /**
     * A key the site does not have is an error.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public void removeSiteThemeField(Long siteId, String key) throws ServiceException {
        Site site = retrievePersistentSiteById(siteId);
        // A missing site and a missing key both end in the same ServiceException. Taking the field
        // out of the site's map before em.remove keeps the loaded collection in step with the
        // deleted row.
        SiteThemeField field = site == null ? null : site.getSiteThemeFields().remove(key);
        if (field == null) {
            throw new ServiceException("No theme field " + key + " for site " + siteId);
        }
        em.remove(field);
    }

    /**
     * Read-only transaction, so the site reloaded by SiteDTO can still load its theme.
     */
    @Override
    @Transactional(value = "rcmTransactionManager", readOnly = true)
    public SiteDTO getSiteDTO(Long siteId) {
        return new SiteDTO(retrievePersistentSiteById(siteId));
    }

    @Override
    public Map<String, String> getSiteThemeFieldMap(Long siteId) {
        // As with site attributes, a repeated name keeps its last value.
        Map<String, String> values = new LinkedHashMap<>();
        for (SiteThemeField field : findSiteThemeFields(siteId)) {
            values.put(field.getName(), field.getValue());
        }
        return values;
    }

    /**
     * Links the payment config to the site with the given id (the interface names the parameter
     * paymentId), unless the site already has it.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public Site mappingPaymentConfigToSite(Long siteId, PaymentConfig paymentConfig) {
        // siteId must name an existing site, since a null site makes the getPaymentConfigs call
        // fail.
        Site site = retrievePersistentSiteById(siteId);
        // Configs are compared by id, so another instance of a config that is already linked is
        // not linked twice.
        boolean mapped = site.getPaymentConfigs().stream()
                .anyMatch(config -> Objects.equals(config.getId(), paymentConfig.getId()));
        if (!mapped) {
            SitePaymentConfigXref xref = new SitePaymentConfigXrefImpl();
            xref.setSite(site);
            xref.setPaymentConfig(paymentConfig);
            // No persist call is made here; the link is only added to the managed site's
            // collection within this transaction.
            site.getSitePaymentConfigXrefs().add(xref);
        }
        return site;
    }

    /**
     * Finds the active site whose DOMAIN row matches the host, whatever its site type.
     */
    @Override
    @Transactional(value = "rcmTransactionManager", propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public Site getSiteFromCacheContext(String host) {
        // A null site type makes the domain query ignore the type, and a host with no match gives
        // null.
        return detach(findActiveSiteByDomain(SiteResolutionType.DOMAIN, host, null));
    }

    @Override
    public List<Site> getSitesMappedThemeId(Long themeId) {
        // Inactive sites are included, ordered by id.
        return em.createQuery("SELECT s FROM org.dalnovan.common.site.domain.Site s WHERE s.theme.id = :themeId ORDER BY s.id", Site.class)
                .setParameter("themeId", themeId)
                .getResultList();
    }

    /**
     * A null siteType matches sites of every type.
     */
    protected Site findActiveSiteByDomain(SiteResolutionType resolutionType, String identifier, SiteType siteType) {
        String jpql = "SELECT sd.site FROM io.lanrara.common.site.domain.SiteDomain sd"
                + " WHERE sd.resolutionType = :resolutionType AND sd.siteIdentifier = :identifier";
        // The type clause and its parameter are added under the same null check, because binding a
        // parameter the query does not name makes setParameter throw IllegalArgumentException.
        if (siteType != null) {
            jpql += " AND sd.site.siteType = :siteType";
        }
        TypedQuery<Site> query = em.createQuery(jpql + " ORDER BY sd.site.id", Site.class)
                .setParameter("resolutionType", resolutionType.getType())
                .setParameter("identifier", identifier);
        if (siteType != null) {
            query.setParameter("siteType", siteType.getType());
        }
        // Inactive matches are dropped in memory, and the lowest active site id wins. For example,
        // rows for site 5 (inactive) and site 8 give site 8.
        return query.getResultList().stream().filter(Site::isActive).findFirst().orElse(null);
    }

    protected Site findDefaultPersistentSite(SiteType siteType) {
        // siteType must not be null, since its getType is called. When several active default
        // sites exist, the lowest id wins.
        return em.createQuery("SELECT s FROM org.dalnovan.common.site.domain.Site s"
                        + " WHERE s.siteType = :siteType AND s.defaultSite = true ORDER BY s.id", Site.class)
                .setParameter("siteType", siteType.getType())
                .getResultList()
                .stream()
                .filter(Site::isActive)
                .findFirst()
                .orElse(null);
    }

    protected long countDomains(String domain) {
        // Counts DOMAIN rows only, whatever the site type and whether or not the site is active.
        return em.createQuery("SELECT COUNT(sd) FROM io.lanrara.common.site.domain.SiteDomain sd"
                        + " WHERE sd.resolutionType = :resolutionType AND sd.siteIdentifier = :identifier", Long.class)
                .setParameter("resolutionType", SiteResolutionType.DOMAIN.getType())
                .setParameter("identifier", domain)
                .getSingleResult();
    }

    protected List<SiteThemeField> findSiteThemeFields(Long siteId) {
        // The query has no ORDER BY, so the order of the fields is whatever the database returns.
        return em.createQuery("SELECT f FROM io.lanrara.common.site.domain.SiteThemeField f WHERE f.site.id = :siteId", SiteThemeField.class)
                .setParameter("siteId", siteId)
                .getResultList();
    }

    /**
     * Loads the theme, domains, attributes and theme fields, then detaches the site.
     */
    protected Site detach(Site site) {
        if (site == null) {
            return null;
        }
        // Every association is initialized before em.detach, because lazy data that is not loaded
        // by then cannot be fetched from the detached site.
        Hibernate.initialize(site.getTheme());
        if (site.getTheme() != null) {
            Hibernate.initialize(site.getTheme().getThemeAttributes());
        }
        Hibernate.initialize(site.getSiteDomains());
        Hibernate.initialize(site.getSiteAttributes());
        Hibernate.initialize(site.getSiteThemeFields());
        // After this call, later changes to the site are not written unless it is merged again, as
        // the save methods do.
        em.detach(site);
        return site;
    }
}
