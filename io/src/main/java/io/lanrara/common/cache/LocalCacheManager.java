package io.lanrara.common.cache;

import javax.cache.Cache;
import javax.cache.CacheManager;

import org.dalnovan.common.extensibility.cache.DefaultJCacheUtil;
import org.springframework.stereotype.Component;

/**
 * Reads and writes the regions of this node's JCache manager, the one Hibernate's second-level
 * cache and "blCacheManager" use as well. A region that is not configured, or no region, gives no
 * cache.
 */
@Component("rcmLocalCacheManager")
public class LocalCacheManager {

    /**
     * Fetched from DefaultJCacheUtil on every call and never kept in a field.
     */
    public CacheManager getCacheManager() {
        return DefaultJCacheUtil.getCacheManager();
    }

    @SuppressWarnings("unchecked")
    public <K, V> Cache<K, V> getCache(String regionName) {
        return regionName == null ? null : (Cache<K, V>) getCacheManager().getCache(regionName);
    }

    /**
     * This method and the ones below need a configured region name. getCache returns null
     * otherwise, and the call then throws NullPointerException.
     */
    public boolean contains(String regionName, Object key) {
        return getCache(regionName).containsKey(key);
    }

    public Object get(String regionName, Object key) {
        return getCache(regionName).get(key);
    }

    public void put(String regionName, Object key, Object value) {
        getCache(regionName).put(key, value);
    }

    public void remove(String regionName, Object key) {
        getCache(regionName).remove(key);
    }

    /**
     * Clears every entry of the region in this node's cache manager only.
     */
    public void removeAll(String regionName) {
        getCache(regionName).removeAll();
    }
}
