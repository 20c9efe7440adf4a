/*
 * Data access for the cache sync tables, as used by the node scheduler: eviction history per node,
 * changed-item records read in pages by id, node registration and heartbeat, per-node eviction
 * schedules and purging.
 */
package io.lanrara.common.cache.service;

import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CachedItem;
import io.lanrara.common.cache.service.exception.NoCacheNodeException;

import java.time.LocalDateTime;
import java.util.List;

public interface CachedItemService {

    public CacheEvictHistory findCacheEvictHistoryByNode(String nodeKey);

    /**
     * The eviction job calls this once, with the same id cursor and time bound it later passes to
     * getCachedItems, to work out its page count.
     */
    public Integer getCachedItemCount(Long lastEvictedItemId, LocalDateTime lastDateTime);

    public List<CachedItem> getCachedItems(int pageSize, Long lastEvictedItemId, LocalDateTime lastDateTime);

    public void save(CacheEvictHistory history);

    public void purgeCachedItemHistories(LocalDateTime purgeDate);

    public CacheNode findCacheNodeByNodeKey(String nodeKey);

    /**
     * The eviction job treats a null result as a failed registration and tries again.
     */
    public CacheNode persist(String cacheNodeKey);

    /**
     * After a schedule clears every cache, the node's history is moved to this id, so older items
     * are not replayed.
     */
    Long getLastEvictedItemId();

    List<CacheNodeSchedule> getCacheNodeSchedules(String cacheNodeKey);

    void removeAllCacheNodeSchedules(List<Long> removalIds);

    CacheNode save(CacheNode cacheNode);

    void purgeCacheNodes();

    void scheduleEvictAllCache(String cacheRegion) throws NoCacheNodeException;

    void scheduleEvictCacheRegion(String cacheRegion, Boolean contextualCache);

    void scheduleEvictCacheRegion(String cacheRegion, String cacheKey, Boolean contextualCache);
}
