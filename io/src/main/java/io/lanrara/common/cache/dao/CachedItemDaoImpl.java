/*
 * Implements CachedItemDao on the shared PlatformEntityManager, using Criteria queries for lookups
 * and paging and JPQL bulk deletes for purges. Item pages and counts build the same strict
 * greater-than filters on id and creation time, so passing the last id of one page as
 * lastEvictedItemId fetches the next. Lookups by node key read a result list and hand it to
 * CollectionUtil.getElement. Bulk deletes go through executeUpdate, which skips entity callbacks
 * and needs a transaction opened by the caller, since this class declares none.
 */
package io.lanrara.common.cache.dao;

import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheEvictHistoryImpl;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeImpl;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CacheNodeScheduleImpl;
import io.lanrara.common.cache.domain.CachedItem;
import io.lanrara.common.cache.domain.CachedItemImpl;
import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.CollectionUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository("rcmCachedItemDao")
public class CachedItemDaoImpl implements CachedItemDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public void purgeCachedItemHistories(LocalDateTime purgeDate) {
        String sql;
        Query query;

        // Item collections are deleted before items so that no rows are left pointing at items
        // that no longer exist. They have no creation time of their own: their item's counts.
        sql = "DELETE from io.lanrara.common.cache.domain.CachedItemCollection cio where cio.cachedItem.id in " +
                " (select ci.id from io.lanrara.common.cache.domain.CachedItem ci where ci.created.createdAt <= :PURGE_DATE) ";
        query = em.createQuery(sql);
        query.setParameter("PURGE_DATE", purgeDate);
        query.executeUpdate();

        // The boundary is inclusive: an item created exactly at purgeDate is removed too.
        sql = "DELETE from io.lanrara.common.cache.domain.CachedItem ci where  ci.created.createdAt <= :PURGE_DATE ";
        query = em.createQuery(sql);
        query.setParameter("PURGE_DATE", purgeDate);
        query.executeUpdate();

        // Evict histories are filtered on their update time as well as their creation time, unlike
        // items.
        sql = "DELETE from io.lanrara.common.cache.domain.CacheEvictHistory history where  history.created.createdAt <= :PURGE_DATE " +
                " and (history.updated = null or        history.updated.updatedAt <: PURGE_DATE) ";
        query = em.createQuery(sql);
        query.setParameter("PURGE_DATE", purgeDate);
        query.executeUpdate();
    }

    @Override
    public List<CachedItem> getCachedItems(int pageSize, Long lastEvictedItemId, LocalDateTime lastDateTime) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<CachedItem> criteria = builder.createQuery(CachedItem.class);
        Root<CachedItemImpl> root = criteria.from(CachedItemImpl.class);
        criteria.select(root);

        List<Predicate> predicates = new ArrayList<>();
        if(lastEvictedItemId != null) {
            predicates.add(builder.greaterThan(root.get("id"), lastEvictedItemId));
        }
        if(lastDateTime != null) {
            predicates.add(builder.greaterThan(root.get("created").get("createdAt").as(LocalDateTime.class), lastDateTime));
        }

        // The given predicates are ANDed; an empty array leaves the query unrestricted.
        criteria.where(predicates.toArray(new Predicate[] {}));
        // Ascending id order is what makes the last row of a page the next lastEvictedItemId.
        criteria.orderBy(builder.asc(root.get("id")));
        TypedQuery<CachedItem> query = em.createQuery(criteria);
        // A negative pageSize makes setMaxResults throw IllegalArgumentException.
        query.setMaxResults(pageSize);
        return query.getResultList();
    }

    @Override
    public Integer getCachedItemCount(Long lastEvictedItemId, LocalDateTime lastDateTime) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Long> criteria = builder.createQuery(Long.class);
        Root<CachedItemImpl> root = criteria.from(CachedItemImpl.class);
        criteria.select(builder.count(root));

        List<Predicate> predicates = new ArrayList<>();
        if(lastEvictedItemId != null) {
            predicates.add(builder.greaterThan(root.get("id"), lastEvictedItemId));
        }
        if(lastDateTime != null) {
            predicates.add(builder.greaterThan(root.get("created").get("createdAt").as(LocalDateTime.class), lastDateTime));
        }

        criteria.where(predicates.toArray(new Predicate[] {}));
        criteria.orderBy(builder.desc(root.get("id")));
        TypedQuery<Long> query = em.createQuery(criteria);
        Long count = query.getSingleResult();
        // COUNT yields a Long; intValue keeps only its low 32 bits, and a null result reads as 0.
        return count == null ? 0 : count.intValue();
    }

    @Override
    public CacheEvictHistory findCacheEvictHistoryByNode(String cacheNodeKey) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<CacheEvictHistory> criteria = builder.createQuery(CacheEvictHistory.class);
        Root<CacheEvictHistoryImpl> root = criteria.from(CacheEvictHistoryImpl.class);
        criteria.select(root);

        List<Predicate> predicates = new ArrayList<>();
        predicates.add(builder.equal(root.get("node"), cacheNodeKey));
        criteria.where(predicates.toArray(new Predicate[] {}));
        TypedQuery<CacheEvictHistory> query = em.createQuery(criteria);
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public void save(CacheEvictHistory history) {
        // Saves through PlatformEntityManager with the flag true, the same call the CacheNode
        // overload makes, but returns nothing.
        em.save(history, true);
    }

    @Override
    public CacheNode findCacheNodeByNodeKey(String cacheNodeKey) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<CacheNode> criteria = builder.createQuery(CacheNode.class);
        Root<CacheNodeImpl> root = criteria.from(CacheNodeImpl.class);
        criteria.select(root);

        List<Predicate> predicates = new ArrayList<>();
        predicates.add(builder.equal(root.get("nodeKey"), cacheNodeKey));
        criteria.where(predicates.toArray(new Predicate[] {}));
        TypedQuery<CacheNode> query = em.createQuery(criteria);
        // Same single-element read as the history lookup, keyed on nodeKey.
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public CacheNode save(CacheNode cacheNode) {
        return em.save(cacheNode, true);
    }

    @Override
    public Long getLastEvictedItemId() {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Long> criteria = builder.createQuery(Long.class);
        Root<CachedItemImpl> root = criteria.from(CachedItemImpl.class);
        criteria.select(builder.max(root.get("id")));
        TypedQuery<Long> query = em.createQuery(criteria);
        return query.getSingleResult();
    }

    @Override
    public List<CacheNodeSchedule> getCacheNodeSchedules(String cacheNodeKey) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<CacheNodeSchedule> criteria = builder.createQuery(CacheNodeSchedule.class);
        Root<CacheNodeScheduleImpl> root = criteria.from(CacheNodeScheduleImpl.class);
        criteria.select(root);

        // Inner join, so schedules without a cache node never match.
        Join cacheNode = root.join("cacheNode");

        List<Predicate> predicates = new ArrayList<>();
        predicates.add(builder.equal(cacheNode.get("nodeKey"), cacheNodeKey));
        criteria.where(predicates.toArray(new Predicate[] {}));

        TypedQuery<CacheNodeSchedule> query = em.createQuery(criteria);
        return query.getResultList();
    }

    @Override
    public void removeAllCacheNodeSchedules(List<Long> removalIds) {
        String sql = "delete from io.lanrara.common.cache.domain.CacheNodeSchedule sc ";
        sql += " where sc.id in :REMOVAL_IDS ";
        Query query = em.createQuery(sql);
        query.setParameter("REMOVAL_IDS", removalIds);
        query.executeUpdate();
    }

    @Override
    public void purgeCacheNodes() {
        // nodes not created or updated within the last 10 minutes are considered stale
        LocalDateTime now = LocalDateTime.now().minusMinutes(10L);
        // Example: at 12:00 the cutoff is 11:50, so a node created at 11:45 and never updated
        // goes, while one updated at 11:55 stays.
        String sql = "select cn.id from io.lanrara.common.cache.domain.CacheNode cn " +
                " where (cn.created.createdAt < :NOW and cn.updated is null) " +
                " or (cn.updated.updatedAt is not null and cn.updated.updatedAt < :NOW)";
        // The ids are read first because the same list drives both deletes below.
        Query query = em.createQuery(sql, Long.class);
        query.setParameter("NOW", now);

        List<Long> cacheNodeIds = query.getResultList();

        // With no stale nodes, both deletes are skipped.
        if(CollectionUtils.isNotEmpty(cacheNodeIds)) {
            // Schedules go before their nodes so that none is left pointing at a deleted node.
            sql = "delete from io.lanrara.common.cache.domain.CacheNodeSchedule cns " +
                    " where cns.cacheNode.id in (:cacheNodeIds) ";
            query = em.createQuery(sql);
            query.setParameter("cacheNodeIds", cacheNodeIds);
            query.executeUpdate();

            sql = "delete from io.lanrara.common.cache.domain.CacheNode cn " +
                    " where cn.id in (:cacheNodeIds) ";
            query = em.createQuery(sql);
            query.setParameter("cacheNodeIds", cacheNodeIds);
            query.executeUpdate();
        }
    }

    @Override
    public CacheNodeSchedule createCacheNodeSchedule() {
        return em.create(CacheNodeSchedule.class);
    }

    @Override
    public void save(CacheNodeSchedule schedule) {
        // Unlike the other saves, this uses persist, which JPA defines for new instances; a
        // detached schedule may make it throw.
        em.persist(schedule);
    }

    @Override
    public List<CacheNode> getCacheNodesToSchedule() {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<CacheNode> criteria = builder.createQuery(CacheNode.class);
        Root<CacheNodeImpl> root = criteria.from(CacheNodeImpl.class);
        criteria.select(root);

        List<Predicate> predicates = new ArrayList<>();
        predicates.add(builder.or(
                builder.equal(root.get("siteType"), SiteType.FRONT.getType()),
                builder.equal(root.get("siteType"), SiteType.API.getType())
        ));
        predicates.add(builder.equal(root.get("cacheNodeStatusType"), CacheNodeStatusType.ACTIVE.getType()));
        criteria.where(predicates.toArray(new Predicate[] {}));
        TypedQuery<CacheNode> query = em.createQuery(criteria);
        return query.getResultList();
    }
}
