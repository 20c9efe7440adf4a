/*
 * Contract for one scheduled eviction on a node: the node, a cache region, an optional key and two
 * flags. Only isEvictAll is derived here, and it depends on the key alone.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public interface CacheNodeSchedule extends Serializable, AuditCreated {

    public Long getId();

    public void setId(Long id);

    public CacheNode getCacheNode();

    public void setCacheNode(CacheNode cacheNode);

    public String getCacheRegion();

    public void setCacheRegion(String cacheRegion);

    public String getCacheKey();

    public void setCacheKey(String cacheKey);

    public String getAppropriateCacheKey();

    public Boolean isCustomCacheOnly();

    public void setCustomCacheOnly(Boolean customCacheOnly);

    public Boolean isContextualCache();

    public void setContextualCache(Boolean contextualCache);

    /**
     * True when the key is null or empty; a key of only spaces is not empty for
     * StringUtils.isEmpty, so it counts as a specific key.
     */
    public default boolean isEvictAll() {
        return StringUtils.isEmpty(getCacheKey());
    }
}
