/*
 * Resolves site restrictions for a request by keeping one SiteRestrictionContext per site id in a
 * local cache, looked up by name. process fetches the context and, on a miss, builds it with
 * bakeCacheItem from the site's available restrictions, then stores it and asks it whether the
 * request URI is restricted. Restricted and exceptional URL strings are split on ';' while the
 * context is built. The other methods implement ContextualCacheService over the same cache and
 * turn string keys back into Long site ids.
 */
package io.lanrara.common.site.service;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.cache.service.ContextualCacheService;
import io.lanrara.common.site.domain.SiteRestriction;
import io.lanrara.common.site.domain.dto.SiteRestrictionDTO;
import io.lanrara.common.site.service.dto.SiteRestrictionContext;
import io.lanrara.common.site.service.type.RestrictUrlType;
import io.lanrara.common.site.service.type.SiteRestrictionType;
import io.lanrara.common.util.CollectionUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.cache.Cache;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.RequestDTO;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("rcmSiteRestrictionResolver")
public class SiteRestrictionResolverImpl implements SiteRestrictionResolver, ContextualCacheService<Long, SiteRestrictionContext> {
    private static final Logger log = LoggerFactory.getLogger(SiteRestrictionResolverImpl.class);
    @Resource(name = "rcmLocalCacheManager")
    protected LocalCacheManager cacheManager;

    @Resource(name = "rcmSiteRestrictionService")
    protected SiteRestrictionService siteRestrictionService;

    /**
     * The entry is read once; if it is missing, it is baked and stored before use. A null site id
     * throws at toString.
     */
    public SiteRestrictionDTO process(Long currentSiteId, RequestDTO requestDTO, String restrictionCancelValues) {
        String cacheKey = currentSiteId.toString();
        // The second argument is ignored by get, so null is passed.
        SiteRestrictionContext context = get(currentSiteId, null);
        if (context == null) {
            context = bakeCacheItem(currentSiteId, null);
            // put parses the string key back to a Long, so the entry lands under the same key that
            // get reads.
            put(cacheKey, context);
        }
        String requestUrl = requestDTO.getRequestURI();
        return context.isRestricted(requestUrl, restrictionCancelValues);
    }

    /**
     * The cache is fetched from the manager by name on every call rather than kept in a field.
     */
    protected Cache<Long, SiteRestrictionContext> getCache() {
        return cacheManager.getCache(getCacheName());
    }

    @Override
    public String getCacheName() {
        return "rcmSiteRestrictionContextElements";
    }

    @Override
    public String getCacheKey(Long entity, Map context) {
        // Gives the decimal string form that put, evict and contains parse back to a Long. A null
        // entity gives "null", which those methods cannot parse.
        return String.valueOf(entity);
    }

    @Override
    public boolean evictAll() {
        // Any exception from clear is turned into a false result instead of propagating.
        try {
            getCache().clear();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public SiteRestrictionContext get(Long entity, Map context) {
        return getCache().get(entity);
    }

    @Override
    public void put(String cacheKey, SiteRestrictionContext cacheItem) {
        // Long.valueOf throws NumberFormatException for a non-numeric key, and this method does
        // not catch it.
        Long siteId = Long.valueOf(cacheKey);
        getCache().put(siteId, cacheItem);
    }

    @Override
    public boolean evict(String cacheKey) {
        // A parse or cache exception is swallowed, and the method returns false on every path,
        // whether or not an entry was removed.
        try {
            Long siteId = Long.valueOf(cacheKey);
            if (getCache().containsKey(siteId)) {
                getCache().remove(siteId);
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public SiteRestrictionContext bakeCacheItem(Long entity, Map context) {
        List<SiteRestriction> restrictions = siteRestrictionService.getAvailableSiteRestrictions(entity);
        SiteRestrictionContext result = new SiteRestrictionContext(entity);
        // A null or empty list still yields an empty context for the site. process caches that
        // context, so a site without restrictions does not query the service again until its entry
        // is evicted.
        if (CollectionUtils.isEmpty(restrictions)) {
            return result;
        }
        for (SiteRestriction restriction : restrictions) {
            Long id = restriction.getId();
            Long siteId = entity;
            // Every restriction needs a non-null site for its name to be read.
            String siteName = restriction.getSite().getName();
            SiteRestrictionType siteRestrictionType = restriction.getSiteRestrictionType();
            RestrictUrlType restrictUrlType = restriction.getRestrictUrlType();
            String password = restriction.getPassword();
            LocalDateTime availableAt = restriction.getAvailableAt();
            LocalDateTime availableUntil = restriction.getAvailableUntil();
            String restrictedUrl = restriction.getRestrictUrl();
            List<String> restrictedUrls = getRestrictedUrls(restrictedUrl);
            String exceptionalUrl = restriction.getExceptionalUrl();
            List<String> exceptionalUrls = getExceptionalUrls(id, exceptionalUrl);

            SiteRestrictionDTO dto = new SiteRestrictionDTO(id, siteId, siteName, siteRestrictionType, restrictUrlType, password, availableAt, availableUntil)
                    .withRestrictUrls(restrictedUrls)
                    .withExceptionalUrls(exceptionalUrls);
            result.addRestriction(dto);
        }
        return result;
    }

    /**
     * A null or empty string gives an empty list. "/a;/b" gives ["/a", "/b"], and
     * StringUtils.split treats adjacent separators as one, so "/a;;/b" gives the same result.
     */
    private List<String> getExceptionalUrls(Long id, String exceptionalUrl) {
        List<String> exceptionalUrls = new ArrayList<>();
        if (StringUtils.isNotEmpty(exceptionalUrl)) {
            if (StringUtils.contains(exceptionalUrl, ";")) {
                String[] urls = StringUtils.split(exceptionalUrl, ";");
                for (String url : urls) {
                    addExceptionalUrl(id, url, exceptionalUrls);
                }
            } else {
                addExceptionalUrl(id, exceptionalUrl, exceptionalUrls);
            }
        }
        return exceptionalUrls;
    }

    private void addExceptionalUrl(Long id, String exceptionalUrl, List<String> exceptionalUrls) {
        if (StringUtils.equals(exceptionalUrl, "/**")) {
            log.warn("SiteRestriction " + id + " has unacceptable exceptional url. `/**` is not valid exceptional Url type.");
        } else {
            exceptionalUrls.add(exceptionalUrl);
        }
    }

    private List<String> getRestrictedUrls(String restrictedUrl) {
        List<String> restrictedUrls = new ArrayList<>();
        if (StringUtils.equals(restrictedUrl, "/**")) {
            restrictedUrls.add("/**");
        } else if (StringUtils.contains(restrictedUrl, ";")) {
            restrictedUrls = CollectionUtil.list(StringUtils.split(restrictedUrl, ";"));
        } else {
            restrictedUrls.add(restrictedUrl);
        }
        return restrictedUrls;
    }

    @Override
    public boolean contains(String cacheKey) {
        // A non-numeric key gives false instead of an exception.
        try {
            Long siteId = Long.valueOf(cacheKey);
            return getCache().containsKey(siteId);
        } catch (Exception e) {
            return false;
        }
    }
}
