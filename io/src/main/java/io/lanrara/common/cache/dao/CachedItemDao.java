/*
 * Persistence contract for cache-eviction bookkeeping: cached items read in id order, one evict
 * history per node, registered cache nodes and their schedules, plus purges by age. Items can be
 * paged and counted with the same optional filters, and the highest item id serves as a starting
 * point for later pages.
 */
package io.lanrara.common.cache.dao;

import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CachedItem;

import java.time.LocalDateTime;
import java.util.List;

public interface CachedItemDao {

    public void purgeCachedItemHistories(LocalDateTime purgeDate);

    /**
     * Pages oldest first by id. A null lastEvictedItemId or lastDateTime drops that filter.
     */
    public List<CachedItem> getCachedItems(int pageSize, Long lastEvictedItemId, LocalDateTime lastDateTime);

    /**
     * Takes the same two optional filters as getCachedItems, so it counts the rows those pages
     * would cover.
     */
    public Integer getCachedItemCount(Long lastEvictedItemId, LocalDateTime lastDateTime);

    public CacheEvictHistory findCacheEvictHistoryByNode(String cacheNodeKey);

    public void save(CacheEvictHistory history);

    public CacheNode findCacheNodeByNodeKey(String cacheNodeKey);

    public CacheNode save(CacheNode cacheNode);

    public Long getLastEvictedItemId();

    public List<CacheNodeSchedule> getCacheNodeSchedules(String cacheNodeKey);

    public void removeAllCacheNodeSchedules(List<Long> removalIds);

    public void purgeCacheNodes();

    public CacheNodeSchedule createCacheNodeSchedule();

    public void save(CacheNodeSchedule schedule);

    public List<CacheNode> getCacheNodesToSchedule();
}
