/*
 * Stores CrossApp records through the platform entity manager. A criteria query finds the record
 * by admin id, save either merges or persists, and create asks the entity manager for a new
 * instance.
 */
package io.lanrara.common.crossapp.dao;

import io.lanrara.common.crossapp.domain.CrossApp;
import io.lanrara.common.crossapp.domain.CrossAppImpl;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

@Repository("rcmCrossAppDao")
public class CrossAppDaoImpl implements CrossAppDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public CrossApp findCrossApp(Long adminId) {
        CriteriaBuilder builder = em.getCriteriaBuilder();

        CriteriaQuery<CrossApp> criteria = builder.createQuery(CrossApp.class);

        // The mapped implementation class is the query root, while results are typed by the
        // interface.
        Root<CrossAppImpl> root = criteria.from(CrossAppImpl.class);

        criteria.select(root);

        List<Predicate> predicates = new ArrayList<>();

        // The only filter is equality on adminId.
        predicates.add(builder.equal(root.get("adminId"),adminId));

        criteria.where(predicates.toArray(new Predicate[0]));

        TypedQuery query = em.createQuery(criteria);

        List<CrossApp> result = query.getResultList();

        return CollectionUtil.getElement(result);
    }

    @Override
    public CrossApp saveCrossApp(CrossApp crossApp) {
        // An instance already managed here goes through merge, and merge's returned instance is
        // used; any other instance is persisted and returned as given.
        if(em.contains(crossApp)) {
            return em.merge(crossApp);
        } else {
            em.persist(crossApp);
            return crossApp;
        }
    }


    @Override
    public CrossApp create() {
        return em.create(CrossApp.class);
    }
}
