/*
 * Tests cache eviction across nodes. scheduleEvictCacheRegion writes CacheNodeSchedule rows for
 * the nodes it targets, and this program's scheduler takes the rows for its own node key and
 * clears the matching local caches, after which getCacheNodeSchedules no longer returns them. The
 * test runs a real server on a random port, overrides platform.config.cache.evict.node.delay to
 * 200 and imports CachedValueController, so values are cached and read back through real HTTP
 * requests. Nodes made for a test are deactivated in finally blocks. Purging old items and
 * histories, and moving the eviction history to the newest item, are covered as well.
 */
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
import io.lanrara.common.notification.service.NotificationCacheService;
import io.lanrara.common.site.service.type.SiteType;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Region evictions are scheduled for the active front and API nodes only, and the scheduler has a
 * node apply its own schedules to the local caches that its requests use.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "platform.config.cache.evict.node.delay=200")
@Import(CacheEvictionTest.CachedValueController.class)
public class CacheEvictionTest {

    /**
     * Test-only endpoint: stores the value under region and key when one is given, then returns
     * what the local cache holds. String.valueOf turns a missing entry into the text "null", which
     * the assertions compare against.
     */
    @RestController
    public static class CachedValueController {

        @Resource(name = "rcmLocalCacheManager")
        private LocalCacheManager localCacheManager;

        @GetMapping("/cached-value")
        public String cachedValue(@RequestParam String region, @RequestParam String key, @RequestParam(required = false) String value) {
            if (value != null) {
                localCacheManager.put(region, key, value);
            }
            return String.valueOf(localCacheManager.get(region, key));
        }
    }

    @LocalServerPort
    private int port;

    @Resource(name = "rcmCachedItemService")
    private CachedItemService cachedItemService;

    @Resource(name = "rcmCacheControlService")
    private CacheControlService cacheControlService;

    @Resource(name = "rcmCachedItemDao")
    private CachedItemDao cachedItemDao;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Test
    public void regionEvictionIsScheduledForActiveFrontAndApiNodesOnly() {
        // Four nodes with random keys cover each case: the active front and API nodes should be
        // targeted, while the inactive front and the active admin node should not.
        CacheNode front = node(SiteType.FRONT, CacheNodeStatusType.ACTIVE);
        CacheNode api = node(SiteType.API, CacheNodeStatusType.ACTIVE);
        CacheNode inactiveFront = node(SiteType.FRONT, CacheNodeStatusType.IN_ACTIVE);
        CacheNode admin = node(SiteType.ADMIN, CacheNodeStatusType.ACTIVE);
        String region = "region-" + UUID.randomUUID();
        try {
            // false asks for the non-contextual cache only, so each targeted node gets exactly one
            // schedule.
            cachedItemService.scheduleEvictCacheRegion(region, false);

            List<CacheNodeSchedule> frontSchedules = cachedItemService.getCacheNodeSchedules(front.getNodeKey());
            assertEquals(1, frontSchedules.size());
            assertEquals(region, frontSchedules.get(0).getCacheRegion());
            assertFalse(frontSchedules.get(0).isContextualCache());
            assertEquals(1, cachedItemService.getCacheNodeSchedules(api.getNodeKey()).size());
            assertTrue(cachedItemService.getCacheNodeSchedules(inactiveFront.getNodeKey()).isEmpty());
            assertTrue(cachedItemService.getCacheNodeSchedules(admin.getNodeKey()).isEmpty());
        } finally {
            // Only the two targeted nodes are deactivated; the other two received no schedules.
            deactivate(front, api);
        }
    }

    @Test
    public void regionEvictionWithoutContextualFlagSchedulesBothKinds() {
        CacheNode front = node(SiteType.FRONT, CacheNodeStatusType.ACTIVE);
        try {
            // With null, the region is scheduled once as contextual and once as not, so there are
            // two schedules and the XOR checks that exactly one of them is contextual.
            cachedItemService.scheduleEvictCacheRegion("region-" + UUID.randomUUID(), null);

            List<CacheNodeSchedule> schedules = cachedItemService.getCacheNodeSchedules(front.getNodeKey());
            assertEquals(2, schedules.size());
            assertTrue(schedules.get(0).isContextualCache() ^ schedules.get(1).isContextualCache());
        } finally {
            deactivate(front);
        }
    }

    @Test
    public void regionCachedDuringARequestIsClearedByTheScheduledEviction() throws Exception {
        String key = UUID.randomUUID().toString();
        // This first request puts the value into this program's local cache for the region.
        assertEquals("value", cachedValue("blStandardElements", key, "value"));
        // The schedule row is written directly for this program's own node key and committed, so
        // the scheduler can find it on its next run.
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
            CacheNodeSchedule schedule = cachedItemDao.createCacheNodeSchedule();
            schedule.setCacheNode(cachedItemService.findCacheNodeByNodeKey(CacheControlServiceImpl.getCacheNodeKey()));
            schedule.setCacheRegion("blStandardElements");
            schedule.setContextualCache(false);
            cachedItemDao.save(schedule);
        });

        // Returns only once the scheduler has applied the schedule and it is gone.
        awaitSchedulesApplied();

        // The entry was evicted, so the endpoint answers the text null.
        assertEquals("null", cachedValue("blStandardElements", key, null));
    }

    @Test
    public void purgeRemovesItemsTheirCollectionsAndHistoriesCreatedBeforeTheDate() {
        // Built with new and persisted inside the transaction, so their ids are set by commit and
        // usable for the lookups after it.
        CachedItem item = new CachedItemImpl();
        CacheEvictHistory history = new CacheEvictHistoryImpl();
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
            item.setCacheRegion("region-" + UUID.randomUUID());
            CachedItemCollection collection = new CachedItemCollectionImpl();
            collection.setCachedItem(item);
            // Linked both ways before the persist, so the collection belongs to this item.
            item.getCachedItemCollections().add(collection);
            em.persist(item);
            history.setNode(UUID.randomUUID().toString());
            em.persist(history);
        });

        // A cutoff one minute ahead puts all three rows created just now before the date, so each
        // should be deleted.
        cachedItemService.purgeCachedItemHistories(LocalDateTime.now().plusMinutes(1));

        assertNull(em.find(CachedItemImpl.class, item.getId()));
        // item keeps its in-memory collection list after the commit, and that list supplies the
        // collection's id.
        assertNull(em.find(CachedItemCollectionImpl.class, item.getCachedItemCollections().get(0).getId()));
        assertNull(em.find(CacheEvictHistoryImpl.class, history.getId()));
    }

    @Test
    public void itemEvictionMovesThisNodesHistoryToTheNewestItem() {
        // Two items in one transaction; when the loop ends, item is the second one, and its id is
        // returned as the newest.
        Long newest = new TransactionTemplate(transactionManager).execute(status -> {
            CachedItem item = null;
            for (int i = 0; i < 2; i++) {
                item = new CachedItemImpl();
                item.setCacheRegion("blStandardElements");
                em.persist(item);
            }
            return item.getId();
        });

        // After evictItem, this node's eviction history must point at the newest item id, not at
        // the first one.
        cacheControlService.evictItem();

        assertEquals(newest, cachedItemService.findCacheEvictHistoryByNode(CacheControlServiceImpl.getCacheNodeKey()).getLastEvictedItemId());
    }

    @Test
    public void evictAllScheduleClearsEveryCacheOfThisNode() throws Exception {
        String key = UUID.randomUUID().toString();
        // Values in two regions, one of them the notification cache, show that the all-cache
        // schedule reaches both.
        cachedValue("blStandardElements", key, "value");
        cachedValue(NotificationCacheService.CACHE_REGION_NAME, key, "template");

        // Scheduled by node key, here this program's own key, so its own scheduler applies it.
        cachedItemService.scheduleEvictAllCache(CacheControlServiceImpl.getCacheNodeKey());
        awaitSchedulesApplied();

        assertEquals("null", cachedValue("blStandardElements", key, null));
        assertEquals("null", cachedValue(NotificationCacheService.CACHE_REGION_NAME, key, null));
    }

    /**
     * Caches the value, when one is given, during a request to this program, and answers what
     * that request's cache holds under the key.
     */
    private String cachedValue(String region, String key, String value) throws Exception {
        // Parameters are joined without URL encoding, so callers pass plain strings.
        String query = "region=" + region + "&key=" + key + (value == null ? "" : "&value=" + value);
        // Blocks until the response arrives and returns its body as a string.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/cached-value?" + query)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    private void awaitSchedulesApplied() throws InterruptedException {
        // Polls up to 50 times with 100 ms sleeps, about 5 seconds in all, and stops early once
        // this node has no pending schedules.
        for (int i = 0; i < 50 && !cachedItemService.getCacheNodeSchedules(CacheControlServiceImpl.getCacheNodeKey()).isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Checked again after the loop, so a timeout fails here instead of at the later cache
        // assertion.
        assertTrue(cachedItemService.getCacheNodeSchedules(CacheControlServiceImpl.getCacheNodeKey()).isEmpty());
    }

    private CacheNode node(SiteType siteType, CacheNodeStatusType status) {
        // persist creates a node under a random key; its site and status are then set and written
        // with save, which returns the stored node.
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
            // Reloaded by key, so the status change is saved onto the current stored node and not
            // onto the instance returned earlier.
            CacheNode current = cachedItemService.findCacheNodeByNodeKey(node.getNodeKey());
            current.setCacheNodeStatusType(CacheNodeStatusType.IN_ACTIVE);
            cachedItemService.save(current);
        }
    }
}
