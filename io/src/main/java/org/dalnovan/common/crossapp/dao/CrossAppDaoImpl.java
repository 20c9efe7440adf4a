/*
 * Repository for CrossApp entities, built on the platform entity manager. findCrossApp builds a
 * JPA criteria query over CrossAppImpl, filtered on the adminId attribute. It then reduces the
 * result list to a single element through CollectionUtil.getElement. createCrossApp either merges
 * or persists the given entity, depending on whether the entity manager already holds it.
 */
package org.dalnovan.common.crossapp.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.dalnovan.common.crossapp.domain.CrossApp;
import org.dalnovan.common.crossapp.domain.CrossAppImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CrossAppDaoImpl implements CrossAppDao {

    @Autowired
    protected PlatformEntityManager em;

    @Override
    public CrossApp findCrossApp(Long adminId) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<CrossApp> criteria = builder.createQuery(CrossApp.class);
        Root<CrossAppImpl> root = criteria.from(CrossAppImpl.class);
        criteria.select(root);
        List<Predicate> predicates = new ArrayList<>();
        predicates.add(builder.equal(root.get("adminId"), adminId));
        criteria.where(predicates.toArray(new Predicate[predicates.size()]));
        TypedQuery query = em.createQuery(criteria);
        List<CrossApp> result = query.getResultList();

        return CollectionUtil.getElement(result);
    }

    @Override
    public CrossApp createCrossApp(CrossApp crossApp) {
        // When the entity manager reports the instance as contained, it is merged and the merge
        // result is returned. Otherwise it is persisted, and the caller's own object is returned
        // as is.
        if(em.contains(crossApp)) {
            return em.merge(crossApp);
        } else {
            em.persist(crossApp);

            return crossApp;
        }
    }
}
