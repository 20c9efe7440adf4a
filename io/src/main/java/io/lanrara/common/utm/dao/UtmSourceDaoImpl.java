/*
 * Reads UtmSource rows through the platform entity manager with JPA criteria queries. Lookup by
 * source always requires an exact source match, and it narrows medium either to a given value or
 * to null and empty values. Listing all rows runs the same query shape with no conditions. Both
 * list queries ask Hibernate to cache their results in one named region.
 */
package io.lanrara.common.utm.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.ArrayUtil;
import io.lanrara.common.utm.domain.UtmSource;
import io.lanrara.common.utm.domain.UtmSourceImpl;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository("rcmUtmSourceDao")
public class UtmSourceDaoImpl implements UtmSourceDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public UtmSource findUtmSourceById(final Long id) {
        return em.find(UtmSourceImpl.class, id);
    }

    @Override
    public List<UtmSource> getUtmSources(String source, String medium) {
        final CriteriaBuilder builder = em.getCriteriaBuilder();
        final CriteriaQuery<UtmSource> criteria = builder.createQuery(UtmSource.class);

        final Root<UtmSourceImpl> root = criteria.from(UtmSourceImpl.class);
        criteria.select(root);

        final List<Predicate> predicates = new ArrayList<>();

        predicates.add(builder.equal(root.get("source"), source));
        // StringUtils.isNotEmpty is false for both null and the empty string, so either input
        // selects the else branch.
        if (StringUtils.isNotEmpty(medium)) {
            predicates.add(builder.equal(root.get("medium"), medium));
        } else {
            // Stored media of null and empty string are treated alike, so a null medium argument
            // matches rows with either value.
            predicates.add(builder.or(builder.isNull(root.get("medium")), builder.equal(root.get("medium"), "")));
        }


        // Predicates passed to where are combined with AND, so a row must meet the source and
        // medium conditions together.
        criteria.where(ArrayUtil.toArray(Predicate.class, predicates));

        final TypedQuery<UtmSource> query = em.createQuery(criteria);

        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");

        return query.getResultList();
    }

    @Override
    public List<UtmSource> getAllUtmSources() {
        final CriteriaBuilder builder = em.getCriteriaBuilder();
        final CriteriaQuery<UtmSource> criteria = builder.createQuery(UtmSource.class);

        final Root<UtmSourceImpl> root = criteria.from(UtmSourceImpl.class);
        criteria.select(root);

        final List<Predicate> predicates = new ArrayList<>();

        // The list is empty, so where sets no restriction and every row is returned.
        criteria.where(ArrayUtil.toArray(Predicate.class, predicates));

        final TypedQuery<UtmSource> query = em.createQuery(criteria);

        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");

        return query.getResultList();
    }

    @Override
    public String getLatestVersion() {
        return em.getVersionCode(UtmSourceImpl.class);
    }

}
