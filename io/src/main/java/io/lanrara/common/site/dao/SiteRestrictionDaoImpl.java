/*
 * Loads a site's restrictions whose availability window contains the current time, lowest priority
 * first, as a cacheable query. It also implements CachedDateDao through a date resolution getter
 * and a readable, replaceable cached date. The query's time comes from the inherited
 * getCurrentDateAfterFactoringInDateResolution.
 */
package io.lanrara.common.site.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.jpa.dao.CachedDateDao;
import io.lanrara.common.site.domain.SiteRestriction;
import io.lanrara.common.site.domain.SiteRestrictionImpl;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

@Repository("rcmSiteRestrictionDao")
public class SiteRestrictionDaoImpl implements SiteRestrictionDao, CachedDateDao {
    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    /**
     * 10000000000 nanoseconds is 10 seconds; the long suffix is required because the value exceeds
     * the int range.
     */
    protected Long currentDateResolutionNano = 10000000000l;
    protected LocalDateTime cachedDate = LocalDateTime.now();

    @Override
    public List<SiteRestriction> getAvailableSiteRestrictions(Long siteId) {
        // Hibernate keys query-cache entries by bound parameters, so the time passed here decides
        // whether repeated calls can share a cached result.
        LocalDateTime now = getCurrentDateAfterFactoringInDateResolution();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<SiteRestriction> criteria = cb.createQuery(SiteRestriction.class);
        Root<SiteRestrictionImpl> siteRestriction = criteria.from(SiteRestrictionImpl.class);
        criteria.select(siteRestriction);
        Join site = siteRestriction.join("site");
        List<Predicate> andPredicates = new ArrayList<Predicate>();
        andPredicates.add(cb.equal(site.get("id"), siteId));
        // A restriction with no availableAt is never returned, while one starting exactly at now
        // is included.
        andPredicates.add(cb.and(
                cb.isNotNull(siteRestriction.get("availableAt")),
                cb.lessThanOrEqualTo(siteRestriction.get("availableAt").as(LocalDateTime.class), now))
        );
        // A null availableUntil means no end; the end is exclusive, so a restriction ending
        // exactly at now is already excluded.
        andPredicates.add(
                cb.or(
                        cb.isNull(siteRestriction.get("availableUntil")),
                        cb.greaterThan(siteRestriction.get("availableUntil").as(LocalDateTime.class), now))
        );

        // The three predicates are combined with AND.
        criteria.where(andPredicates.toArray(new Predicate[andPredicates.size()]));
        criteria.orderBy(cb.asc(siteRestriction.get("priority")));
        TypedQuery<SiteRestriction> query = em.createQuery(criteria);

        // Add the caching
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");

        return query.getResultList();
    }

    @Override
    public Long getCurrentDateResolutionNano() {
        return currentDateResolutionNano;
    }

    @Override
    public LocalDateTime getCachedDate() {
        return cachedDate;
    }

    @Override
    public void setCachedDate(LocalDateTime cachedDate) {
        this.cachedDate = cachedDate;
    }
}
