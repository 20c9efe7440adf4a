/*
 * Scheduled cache upkeep operations run by each application node.
 */
package io.lanrara.common.cache.service;

public interface CacheControlService {

    void evictNode();

    void evictItem();

    void purgeCachedItemHistories();

    void alive();

    void purgeCacheNodes();
}
