package io.lanrara.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.cache.dao.CachedItemDao;
import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheEvictHistoryImpl;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CachedItem;
import io.lanrara.common.cache.domain.CachedItemCollection;
import io.lanrara.common.cache.domain.CachedItemCollectionImpl;
import io.lanrara.common.cache.domain.CachedItemImpl;
import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.cache.service.CacheControlService;
import io.lanrara.common.cache.service.CacheControlServiceImpl;
import io.lanrara.common.cache.service.CachedItemService;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.service.type.SiteType;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Region evictions are scheduled for the active front and API nodes only, and the scheduler has a
 * node apply its own schedules to its local caches.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = "platform.config.cache.evict.node.delay=200")
public class CacheEvictionTest {

    @Resource(name = "rcmCachedItemService")
    private CachedItemService cachedItemService;

    @Resource(name = "rcmCacheControlService")
    private CacheControlService cacheControlService;

    @Resource(name = "rcmLocalCacheManager")
    private LocalCacheManager localCacheManager;

    @Resource(name = "rcmCachedItemDao")
    private CachedItemDao cachedItemDao;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Test
    public void regionEvictionIsScheduledForActiveFrontAndApiNodesOnly() {
        CacheNode front = node(SiteType.FRONT, CacheNodeStatusType.ACTIVE);
        CacheNode api = node(SiteType.API, CacheNodeStatusType.ACTIVE);
        CacheNode inactiveFront = node(SiteType.FRONT, CacheNodeStatusType.IN_ACTIVE);
        CacheNode admin = node(SiteType.ADMIN, CacheNodeStatusType.ACTIVE);
        String region = "region-" + UUID.randomUUID();
        try {
            cachedItemService.scheduleEvictCacheRegion(region, false);

            List<CacheNodeSchedule> frontSchedules = cachedItemService.getCacheNodeSchedules(front.getNodeKey());
            assertEquals(1, frontSchedules.size());
            assertEquals(region, frontSchedules.get(0).getCacheRegion());
            assertFalse(frontSchedules.get(0).isContextualCache());
            assertEquals(1, cachedItemService.getCacheNodeSchedules(api.getNodeKey()).size());
            assertTrue(cachedItemService.getCacheNodeSchedules(inactiveFront.getNodeKey()).isEmpty());
            assertTrue(cachedItemService.getCacheNodeSchedules(admin.getNodeKey()).isEmpty());
        } finally {
            deactivate(front, api);
        }
    }

    @Test
    public void regionEvictionWithoutContextualFlagSchedulesBothKinds() {
        CacheNode front = node(SiteType.FRONT, CacheNodeStatusType.ACTIVE);
        try {
            cachedItemService.scheduleEvictCacheRegion("region-" + UUID.randomUUID(), null);

            List<CacheNodeSchedule> schedules = cachedItemService.getCacheNodeSchedules(front.getNodeKey());
            assertEquals(2, schedules.size());
            assertTrue(schedules.get(0).isContextualCache() ^ schedules.get(1).isContextualCache());
        } finally {
            deactivate(front);
        }
    }

    @Test
    public void scheduledRegionIsClearedOnThisNodeByTheScheduler() throws InterruptedException {
        String key = UUID.randomUUID().toString();
        localCacheManager.put("blStandardElements", key, "value");
        String nodeKey = CacheControlServiceImpl.getCacheNodeKey();
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
            CacheNodeSchedule schedule = cachedItemDao.createCacheNodeSchedule();
            schedule.setCacheNode(cachedItemService.findCacheNodeByNodeKey(nodeKey));
            schedule.setCacheRegion("blStandardElements");
            schedule.setContextualCache(false);
            cachedItemDao.save(schedule);
        });

        for (int i = 0; i < 50 && !cachedItemService.getCacheNodeSchedules(nodeKey).isEmpty(); i++) {
            Thread.sleep(100);
        }

        assertFalse(localCacheManager.contains("blStandardElements", key));
        assertTrue(cachedItemService.getCacheNodeSchedules(nodeKey).isEmpty());
    }

    @Test
    public void purgeRemovesItemsTheirCollectionsAndHistoriesCreatedBeforeTheDate() {
        CachedItem item = new CachedItemImpl();
        CacheEvictHistory history = new CacheEvictHistoryImpl();
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
            item.setCacheRegion("region-" + UUID.randomUUID());
            CachedItemCollection collection = new CachedItemCollectionImpl();
            collection.setCachedItem(item);
            item.getCachedItemCollections().add(collection);
            em.persist(item);
            history.setNode(UUID.randomUUID().toString());
            em.persist(history);
        });

        cachedItemService.purgeCachedItemHistories(LocalDateTime.now().plusMinutes(1));

        assertNull(em.find(CachedItemImpl.class, item.getId()));
        assertNull(em.find(CachedItemCollectionImpl.class, item.getCachedItemCollections().get(0).getId()));
        assertNull(em.find(CacheEvictHistoryImpl.class, history.getId()));
    }

    @Test
    public void itemEvictionMovesThisNodesHistoryToTheNewestItem() {
        Long newest = new TransactionTemplate(transactionManager).execute(status -> {
            CachedItem item = null;
            for (int i = 0; i < 2; i++) {
                item = new CachedItemImpl();
                item.setCacheRegion("blStandardElements");
                em.persist(item);
            }
            return item.getId();
        });

        cacheControlService.evictItem();

        assertEquals(newest, cachedItemService.findCacheEvictHistoryByNode(CacheControlServiceImpl.getCacheNodeKey()).getLastEvictedItemId());
    }

    @Test
    public void evictAllScheduleIsAppliedOnThisNode() throws Exception {
        String nodeKey = CacheControlServiceImpl.getCacheNodeKey();
        cachedItemService.scheduleEvictAllCache(nodeKey);

        cacheControlService.evictNode();

        assertTrue(cachedItemService.getCacheNodeSchedules(nodeKey).isEmpty());
    }

    private CacheNode node(SiteType siteType, CacheNodeStatusType status) {
        CacheNode node = cachedItemService.persist(UUID.randomUUID().toString());
        node.setSiteType(siteType);
        node.setCacheNodeStatusType(status);
        return cachedItemService.save(node);
    }

    /**
     * Keeps the shared database from collecting active nodes that every later schedule would
     * target.
     */
    private void deactivate(CacheNode... nodes) {
        for (CacheNode node : nodes) {
            CacheNode current = cachedItemService.findCacheNodeByNodeKey(node.getNodeKey());
            current.setCacheNodeStatusType(CacheNodeStatusType.IN_ACTIVE);
            cachedItemService.save(current);
        }
    }
}
