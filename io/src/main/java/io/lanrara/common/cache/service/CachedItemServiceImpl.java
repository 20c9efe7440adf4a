/*
 * Records cache nodes and queues cache-eviction schedules for them through CachedItemDao, and
 * reads back eviction history and cached items for paging. Some writes manage their own
 * transactions by hand through TransactionUtils, using the injected transactionManager. Persist
 * and the history writes use REQUIRES_NEW, while the node save and purge use REQUIRED. The
 * scheduling methods instead rely on the @Transactional proxy. Each scheduling path builds one
 * CacheNodeSchedule per target node and saves it. A node's site type comes from the siteType
 * property when the node is first persisted.
 */
package io.lanrara.common.cache.service;

import io.lanrara.common.cache.dao.CachedItemDao;
import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeImpl;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CachedItem;
import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.cache.service.exception.NoCacheNodeException;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.util.ExceptionUtil;
import io.lanrara.common.util.IpAddressUtil;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.util.TransactionUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;

/**
 * 캐시 아이템 서비스 구현체
 */
@Service("rcmCachedItemService")
public class CachedItemServiceImpl implements CachedItemService {

    /**
     * Every read and write in this class is delegated to this DAO.
     */
    @Resource(name = "rcmCachedItemDao")
    protected CachedItemDao cachedItemDao;

    /**
     * Falls back to "admin" when the property is absent; it is read only by persist.
     */
    @Value("${platform.config.application.site.type:admin}")
    protected String siteType;

    /**
     * The transaction manager for the application.
     */
    @Resource(name = "rcmTransactionManager")
    protected PlatformTransactionManager transactionManager;

    @Override
    public CacheEvictHistory findCacheEvictHistoryByNode(String cacheNodeKey) {
        return cachedItemDao.findCacheEvictHistoryByNode(cacheNodeKey);
    }

    /**
     * Counts cached items past the given evicted-item id and time, to pair with getCachedItems for
     * paging.
     */
    @Override
    public Integer getCachedItemCount(Long lastEvictedItemId, LocalDateTime lastDateTime) {
        return cachedItemDao.getCachedItemCount(lastEvictedItemId, lastDateTime);
    }

    @Override
    public List<CachedItem> getCachedItems(int pageSize, Long lastEvictedItemId, LocalDateTime lastDateTime) {
        return cachedItemDao.getCachedItems(pageSize, lastEvictedItemId, lastDateTime);
    }

    @Override
    public void save(CacheEvictHistory history) {
        // REQUIRES_NEW suspends any caller transaction, so this history row is finalized on its
        // own regardless of the caller's outcome. On any exception the transaction is finalized
        // with the failure flag and the method returns normally.
        TransactionStatus status = TransactionUtils.createTransaction("evictCachedItem", TransactionDefinition.PROPAGATION_REQUIRES_NEW, transactionManager);
        try {
            cachedItemDao.save(history);
            TransactionUtils.finalizeTransaction(status, transactionManager, false);
        } catch (Exception e) {
            TransactionUtils.finalizeTransaction(status, transactionManager, true);
        }
    }

    @Override
    public void purgeCachedItemHistories(LocalDateTime purgeDate) {
        // Same pattern as save(CacheEvictHistory): own transaction, and exceptions end here
        // without reaching the caller.
        TransactionStatus status = TransactionUtils.createTransaction("createCachedItem", TransactionDefinition.PROPAGATION_REQUIRES_NEW, transactionManager);
        try {
            cachedItemDao.purgeCachedItemHistories(purgeDate);
            TransactionUtils.finalizeTransaction(status, transactionManager, false);
        } catch (Exception e) {
            TransactionUtils.finalizeTransaction(status, transactionManager, true);
        }
    }

    @Override
    public CacheNode findCacheNodeByNodeKey(String cacheNodeKey) {
        return cachedItemDao.findCacheNodeByNodeKey(cacheNodeKey);
    }

    @Override
    public CacheNode persist(String nodeKey) {
        // Runs in its own transaction, so the node row is finalized even if the caller later
        // fails. On error the stack trace is printed and null is returned, so callers must check
        // for null.
        TransactionStatus status = TransactionUtils.createTransaction("createCachedItem", TransactionDefinition.PROPAGATION_REQUIRES_NEW, transactionManager);
        try {
            CacheNode cacheNode = new CacheNodeImpl();
            cacheNode.setNodeKey(nodeKey);
            // Uppercases the property before the enum lookup, e.g. the default "admin" becomes
            // "ADMIN", with FRONT given as the default value.
            cacheNode.setSiteType(EnumTypeUtil.getEnumType(SiteType.class, siteType.toUpperCase(), SiteType.FRONT));
            cacheNode.setIpAddress(IpAddressUtil.getHostAddress());
            cacheNode.setMacAddress(IpAddressUtil.getMacAddress());
            cacheNode.setCacheNodeStatusType(CacheNodeStatusType.ACTIVE);
            cacheNode = cachedItemDao.save(cacheNode);
            TransactionUtils.finalizeTransaction(status, transactionManager, false);
            return cacheNode;
        } catch (Exception e) {
            ExceptionUtil.printStackTrace(e);
            TransactionUtils.finalizeTransaction(status, transactionManager, true);
            return null;
        }
    }

    @Override
    public Long getLastEvictedItemId() {
        // Maps no recorded eviction to 0, so callers always get a number instead of null.
        Long itemId = cachedItemDao.getLastEvictedItemId();
        return (itemId == null) ? 0L : itemId;
    }

    @Override
    public List<CacheNodeSchedule> getCacheNodeSchedules(String cacheNodeKey) {
        return cachedItemDao.getCacheNodeSchedules(cacheNodeKey);
    }

    /**
     * Uses the declarative proxy transaction rather than the manual TransactionUtils pattern.
     */
    @Override
    @Transactional(value = "rcmTransactionManager")
    public void removeAllCacheNodeSchedules(List<Long> removalIds) {
        cachedItemDao.removeAllCacheNodeSchedules(removalIds);
    }

    @Override
    public CacheNode save(CacheNode cacheNode) {
        // Unlike persist, REQUIRED joins a caller's transaction if one exists. A failure here is
        // finalized with the failure flag, and null is returned.
        TransactionStatus status = TransactionUtils.createTransaction("createCachedItem", TransactionDefinition.PROPAGATION_REQUIRED, transactionManager);
        try {
            cacheNode = cachedItemDao.save(cacheNode);
            TransactionUtils.finalizeTransaction(status, transactionManager, false);
            return cacheNode;
        } catch (Exception e) {
            ExceptionUtil.printStackTrace(e);
            TransactionUtils.finalizeTransaction(status, transactionManager, true);
            return null;
        }
    }

    @Override
    public void purgeCacheNodes() {
        TransactionStatus status = TransactionUtils.createTransaction("purgeCacheNodes", TransactionDefinition.PROPAGATION_REQUIRED, transactionManager);
        try {
            cachedItemDao.purgeCacheNodes();
            TransactionUtils.finalizeTransaction(status, transactionManager, false);
        } catch (Exception e) {
            ExceptionUtil.printStackTrace(e);
            TransactionUtils.finalizeTransaction(status, transactionManager, true);
        }
    }

    @Override
    @Transactional(value = "rcmTransactionManager")
    public void scheduleEvictAllCache(String nodeKey) throws NoCacheNodeException {
        // A blank key or the literal text "null" both mean every node; for example "null" with
        // three schedulable nodes saves three schedules.
        if (StringUtils.isBlank(nodeKey) || StringUtils.equals(nodeKey, "null")) {
            List<CacheNode> cacheNodes = getCacheNodesToSchedule();
            for (CacheNode cacheNode : CollectionUtils.emptyIfNull(cacheNodes)) {
                createCacheNodeSchedule(cacheNode);
            }
        } else {
            CacheNode cacheNode = findCacheNodeByNodeKey(nodeKey);
            // An unknown key throws, carrying a message key instead of a message text; the
            // transaction annotation governs what happens to work already done.
            if (cacheNode == null) {
                throw new NoCacheNodeException("admin.message.evict.cache.no.cache.node");
            }
            createCacheNodeSchedule(cacheNode);
        }
    }

    @Override
    @Transactional(value = "rcmTransactionManager")
    public void scheduleEvictCacheRegion(String cacheRegion, Boolean contextualCache) {
        // Delegates with a null cacheKey. The call stays inside this object, so it runs in this
        // method's transaction.
        scheduleEvictCacheRegion(cacheRegion, null, contextualCache);
    }

    @Override
    @Transactional(value = "rcmTransactionManager")
    public void scheduleEvictCacheRegion(String cacheRegion, String cacheKey, Boolean contextualCache) {
        List<CacheNode> cacheNodes = getCacheNodesToSchedule();
        for (CacheNode cacheNode : CollectionUtils.emptyIfNull(cacheNodes)) {
            // null 이 아니면 contextualCache 단위로 , null 이면 contextualCache 없는 것도 모두 삭제
            if (contextualCache == null) {
                createCacheNodeSchedule(cacheNode, cacheRegion, cacheKey, true);
                createCacheNodeSchedule(cacheNode, cacheRegion, cacheKey, false);
            } else {
                createCacheNodeSchedule(cacheNode, cacheRegion, cacheKey, contextualCache);
            }
        }
    }

    /**
     * Has no transaction of its own and relies on the caller's. The DAO supplies the new instance,
     * which is filled in and saved.
     */
    private void createCacheNodeSchedule(CacheNode cacheNode, String cacheRegion, String cacheKey, Boolean contextualCache) {
        CacheNodeSchedule schedule = cachedItemDao.createCacheNodeSchedule();
        schedule.setCacheNode(cacheNode);
        schedule.setCacheRegion(cacheRegion);
        schedule.setCacheKey(cacheKey);
        schedule.setContextualCache(contextualCache);
        cachedItemDao.save(schedule);
    }

    /**
     * Sets only the node, leaving region, key and contextual flag unset, which is what marks the
     * schedule as covering the whole cache.
     */
    protected void createCacheNodeSchedule(CacheNode cacheNode) {
        CacheNodeSchedule schedule = cachedItemDao.createCacheNodeSchedule();
        schedule.setCacheNode(cacheNode);
        cachedItemDao.save(schedule);
    }

    /**
     * Overridable hook that decides which nodes both bulk scheduling paths target.
     */
    protected List<CacheNode> getCacheNodesToSchedule() {
        return cachedItemDao.getCacheNodesToSchedule();
    }
}
