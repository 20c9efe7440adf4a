/*
 * Keeps this JVM's local and second-level caches in step with other nodes by polling shared
 * database tables. When the application is ready, the node registers a row under a random per-JVM
 * key. It retries up to 10 times and shuts the process down if every attempt fails. Scheduled
 * tasks then apply eviction schedules addressed to this node, replay changed-item records after
 * the node's last evicted id, refresh the node's heartbeat and purge old histories and nodes. The
 * registered node is shared state: it is set at startup and replaced by alive, and saving a first
 * history record needs it to be set.
 */
package io.lanrara.common.cache.service;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheEvictHistoryImpl;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CachedItem;
import io.lanrara.common.cache.domain.CachedItemCollection;
import io.lanrara.common.cache.domain.CachedItemImpl;
import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.jpa.domain.template.AuditableUpdated;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.cache.Cache;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.resource.service.ResourceBundlingService;
import org.dalnovan.common.util.ApplicationContextHolder;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmCacheControlService")
public class CacheControlServiceImpl implements CacheControlService, ApplicationListener<ApplicationReadyEvent> {

    private static final Logger log = LoggerFactory.getLogger(CacheControlServiceImpl.class);

    /**
     * A new random key is made each time the class loads, so every JVM start registers as a new
     * node. Schedules and eviction history are looked up by this key.
     */
    private static final String CACHE_NODE_KEY = UUID.randomUUID().toString();

    /**
     * This is null until startup registration finishes. alive skips its work while it is null.
     */
    private CacheNode SYSTEM_CACHE_NODE;


    @Resource(name = "rcmCachedItemService")
    protected CachedItemService cachedItemService;

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Resource(name = "rcmLocalCacheManager")
    protected LocalCacheManager cacheManager;

    @Resource(name = "blResourceBundlingService")
    protected ResourceBundlingService resourceBundlingService;

    /**
     * This is optional and stays null when no such beans exist, which is why every use goes
     * through emptyIfNull.
     */
    @Autowired(required = false)
    protected List<ContextualCacheService> contextualCacheServices;

    @Resource(name = "rcmTransactionManager")
    protected PlatformTransactionManager transactionManager;

    @Scheduled(fixedDelayString = "${platform.config.cache.evict.node.delay}")
    @Override
    @Transactional(value = "rcmTransactionManager")
    public void evictNode() {

        // Every schedule is applied before any is deleted. The deletion then runs by id in the
        // same transaction, so a fetched schedule is removed only after its evictions have run.
        List<CacheNodeSchedule> schedules = cachedItemService.getCacheNodeSchedules(CACHE_NODE_KEY);

        if (CollectionUtils.isNotEmpty(schedules)) {

            for (CacheNodeSchedule schedule : schedules) {

                evictCaches(schedule);
            }

            // When a schedule cleared every cache, the history is moved to the service's last item
            // id, so items older than that point are not replayed by evictItem. Region schedules
            // leave the history alone so pending items for other regions are still evicted.
            if (schedules.stream().anyMatch(s -> StringUtils.isBlank(s.getCacheRegion()))) {

                CacheEvictHistory history = cachedItemService.findCacheEvictHistoryByNode(CACHE_NODE_KEY);

                saveCacheEvictHistory(history, cachedItemService.getLastEvictedItemId());
            }

            List<Long> removalIds = schedules.stream().map(CacheNodeSchedule::getId).collect(Collectors.toList());

            cachedItemService.removeAllCacheNodeSchedules(removalIds);
        }
    }

    /**
     * A schedule without a region clears every local cache and every contextual cache. Otherwise a
     * local cache with the region's name is cleared first. A contextual service is then called
     * only if its cache name matches the region; the loop stops at the first match.
     */
    private void evictCaches(CacheNodeSchedule schedule) {

        String regionName = schedule.getCacheRegion();

        if (StringUtils.isBlank(regionName)) {

            for (String cacheName : cacheManager.getCacheManager().getCacheNames()) {
                removeCache(cacheName);
            }

            CollectionUtils.emptyIfNull(contextualCacheServices).forEach(ContextualCacheService::evictAll);

            return;
        }

        if (cacheManager.getCache(regionName) != null) {
            removeCache(regionName);
        }

        if (schedule.isContextualCache() || schedule.isEvictAll()) {

            for (ContextualCacheService service : CollectionUtils.emptyIfNull(contextualCacheServices)) {

                if (schedule.isContextualCache() && StringUtils.equals(service.getCacheName(), schedule.getCacheRegion())) {

                    // A single key is evicted only when the schedule is not evict-all and carries
                    // a non-empty key. Otherwise the whole contextual cache is cleared.
                    if (!schedule.isEvictAll() && StringUtils.isNotEmpty(schedule.getCacheKey())) {

                        String cacheKey = getCacheKey(schedule, service);

                        service.evict(cacheKey);

                    } else {

                        service.evictAll();
                    }

                    break;
                }
            }
        }
    }

    /**
     * The service may turn the schedule's key into its own form. If it returns null or empty, the
     * schedule's key is used as it is.
     */
    private String getCacheKey(CacheNodeSchedule schedule, ContextualCacheService service) {
        String cacheKey = service.getProperCacheKey(schedule.getAppropriateCacheKey());

        if (StringUtils.isEmpty(cacheKey)) {
            cacheKey = schedule.getAppropriateCacheKey();
        }
        return cacheKey;
    }

    private void removeCache(String cacheName) {

        Cache cache = cacheManager.getCache(cacheName);

        if (cache != null) {
            cache.clear();
        }

        // Clearing this cache also makes the bundling service clear its own cache.
        if (cacheName.equals("rcmResourceBundleElements")) {
            resourceBundlingService.clearCache();
        }
    }

    @Scheduled(fixedDelayString = "${platform.config.cache.evict.item.delay}")
    @Override
    @Transactional(value = "rcmTransactionManager")
    public void evictItem() {
        CacheEvictHistory history = cachedItemService.findCacheEvictHistoryByNode(CACHE_NODE_KEY);

        // This time bound, five minutes back, is passed to both the count query and the page
        // query, together with the id cursor.
        LocalDateTime lastDateTime = LocalDateTime.now().minusMinutes(5);

        Long lastEvictedItemId = null;

        if (history != null) {

            lastEvictedItemId = history.getLastEvictedItemId();
        }

        Integer count = cachedItemService.getCachedItemCount(lastEvictedItemId, lastDateTime);

        int pageSize = 50;

        // This is ceiling division. A count of 120 gives 120/50 = 2 with remainder 20, so 3 pages;
        // a count of 100 gives 2 pages; a count of 0 gives 0.
        int totalPage = count == 0 ? 0 : count % pageSize == 0 ? count / pageSize : Integer.valueOf(count / pageSize) + 1;

        if (totalPage > 0) {

            for (int page = 0; page < totalPage; page++) {

                // No page index is passed. Each query continues after lastEvictedItemId, which
                // moves to the last id of the page just read. If a page comes back empty the
                // cursor stays put, and the remaining passes repeat the same query.
                List<CachedItem> cachedItems = cachedItemService.getCachedItems(pageSize, lastEvictedItemId, lastDateTime);

                if (CollectionUtils.isNotEmpty(cachedItems)) {

                    lastEvictedItemId = cachedItems.get(cachedItems.size() - 1).getId();

                    for (CachedItem cachedItem : cachedItems) {

                        evictCacheItems(cachedItem);
                    }
                }
            }

            // History is written only when the count found at least one item.
            saveCacheEvictHistory(history, lastEvictedItemId);

            // lastDateTime is five minutes before now, so this purge runs only when the task runs
            // at minute 45 of an hour and found items.
            if (lastDateTime.getMinute() == 40) {

                purgeCachedItemHistories();
            }
        }
    }

    private void evictCacheItems(CachedItem cachedItem) {

        // A record with a row id evicts that entity from the Hibernate and JPA second-level
        // caches. For each child collection it evicts the whole role and then the single
        // collection entry. An entity class that cannot be loaded is silently skipped.
        if (cachedItem.getItemId() != null) {

            try {

                em.unwrap(Session.class).getSessionFactory().getCache().evict(Class.forName(cachedItem.getEntityClassName()), cachedItem.getItemId());

                em.getEntityManagerFactory().getCache().evict(Class.forName(cachedItem.getEntityClassName()), cachedItem.getItemId());

                for (CachedItemCollection collection : CollectionUtils.emptyIfNull(cachedItem.getCachedItemCollections())) {

                    em.unwrap(Session.class).getSessionFactory().getCache().evictCollectionData(collection.getRole());

                    em.unwrap(Session.class).getSessionFactory().getCache().evictCollectionData(collection.getRole(), collection.getCollectionId());
                }

            } catch (ClassNotFoundException ignore) {

            }

        } else {

            try {


                // Without a row id, a region Hibernate holds as a query cache is evicted there;
                // any other region is emptied in the local cache manager. After that, every cached
                // instance of the entity class is evicted. Any failure is swallowed.
                if (em.unwrap(Session.class).getSessionFactory().getCache().containsQuery(cachedItem.getCacheRegion())) {
                    em.unwrap(Session.class).getSessionFactory().getCache().evictRegion(cachedItem.getCacheRegion());
                } else {
                    cacheManager.removeAll(cachedItem.getCacheRegion());
                }

                em.getEntityManagerFactory().getCache().evict(Class.forName(cachedItem.getEntityClassName()));


            } catch (Exception ignore) {

            }
        }

        // The region and key targets run whether or not the second-level eviction above succeeded.
        // A region with no local cache fails on remove, and that failure is ignored for that key
        // only.
        Map<String, List<String>> evictTargetItems = cachedItem.getEvictTargetItems();

        if (MapUtils.isNotEmpty(evictTargetItems)) {

            for (Map.Entry<String, List<String>> entry : evictTargetItems.entrySet()) {

                String cacheRegion = entry.getKey();

                List<String> evictTargets = entry.getValue();

                for (String evictTarget : CollectionUtils.emptyIfNull(evictTargets)) {

                    try {

                        cacheManager.getCacheManager().getCache(cacheRegion).remove(evictTarget);

                    } catch (Exception ignore) {

                    }
                }

            }
        }
    }

    /**
     * When the node has no history yet, a new record is made under SYSTEM_CACHE_NODE's key, so
     * this call relies on startup registration having run.
     */
    private void saveCacheEvictHistory(CacheEvictHistory history, Long lastEvictedItemId) {

        if (history == null) {

            history = new CacheEvictHistoryImpl();

            history.setNode(SYSTEM_CACHE_NODE.getNodeKey());
        }

        history.setLastEvictedItemId(lastEvictedItemId);

        cachedItemService.save(history);
    }

    @Scheduled(fixedDelayString = "${platform.config.cache.purge.histories.delay}")
    @Override
    public void purgeCachedItemHistories() {

        // The cutoff is now minus the removal period in days, read from a new CachedItemImpl.
        LocalDateTime purgeDate = LocalDateTime.now().minusDays(new CachedItemImpl().getRemovalPeriodDays());

        cachedItemService.purgeCachedItemHistories(purgeDate);
    }

    @Scheduled(fixedDelayString = "${platform.config.cache.alive.delay}")
    @Override
    @Transactional(value = "rcmTransactionManager")
    public void alive() {

        if (SYSTEM_CACHE_NODE != null) {

            // The lock is taken on the node object held when the method starts. The field is
            // replaced below, so the next run locks the newly saved object.
            synchronized (SYSTEM_CACHE_NODE) {

                CacheNode cacheNode = cachedItemService.findCacheNodeByNodeKey(SYSTEM_CACHE_NODE.getNodeKey());

                if (cacheNode != null) {

                    cacheNode.setCacheNodeStatusType(CacheNodeStatusType.ACTIVE);

                    // The update audit object may be missing. In that case a new one is built
                    // holding the current time, because the timestamp cannot be set without it.
                    if (cacheNode.getUpdatedAt() == null) {

                        AuditableUpdated updated = new AuditableUpdated();
                        updated.setUpdatedAt(LocalDateTime.now());
                        cacheNode.setUpdated(updated);
                    } else {
                        cacheNode.setUpdatedAt(LocalDateTime.now());
                    }

                    // The saved instance replaces the shared node, so later heartbeats and history
                    // saves use the persisted state.
                    SYSTEM_CACHE_NODE = cachedItemService.save(cacheNode);
                }
            }
        }
    }

    @Scheduled(fixedDelayString = "${platform.config.cache.purge.nodes.delay}")
    @Override
    public void purgeCacheNodes() {
        cachedItemService.purgeCacheNodes();
    }

    /**
     * The node is taken from the field if set, else from the database by key. Only then are up to
     * 10 persist attempts made, with a 500 ms sleep after each null result (5 s of sleep at most).
     * If every attempt returns null, the Spring context is closed with exit code 1 and the JVM
     * exits.
     */
    private CacheNode findOrCreateCacheNode() {

        if (SYSTEM_CACHE_NODE != null) {
            return SYSTEM_CACHE_NODE;
        }

        CacheNode cacheNode = cachedItemService.findCacheNodeByNodeKey(CACHE_NODE_KEY);

        if (cacheNode != null) {
            return cacheNode;
        }

        boolean created = false;

        int retryCount = 0;

        while (retryCount < 10) {

            cacheNode = cachedItemService.persist(CACHE_NODE_KEY);

            retryCount++;

            if (cacheNode == null) {

                try {

                    Thread.sleep(500);

                } catch (InterruptedException ignore) {
                }

                continue;
            }

            created = true;

            break;
        }

        if (!created) {

            log.warn("Cache node 를 등록하는 중 오류가 발생했습니다. 서버를 실행할 수 없습니다.");

            ApplicationContext applicationContext = ApplicationContextHolder.getApplicationContext();
            int exitCode = SpringApplication.exit(applicationContext, () -> 1);

            System.exit(exitCode);
        }

        SYSTEM_CACHE_NODE = cacheNode;

        return cacheNode;
    }

    @Override
    public void onApplicationEvent(ApplicationReadyEvent applicationReadyEvent) {

        // The shared node is set here once the application is ready, so the scheduled tasks that
        // need it do nothing, or need no node, before this point.
        SYSTEM_CACHE_NODE = findOrCreateCacheNode();
    }

    /**
     * Exposes this JVM's node key to callers that need to tell this node apart from others.
     */
    public static String getCacheNodeKey() {
        return CACHE_NODE_KEY;
    }
}
