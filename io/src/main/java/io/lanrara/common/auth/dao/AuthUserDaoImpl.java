/*
 * Implements the auth user lookups with JPA criteria queries on the concrete Impl entities,
 * through the injected platform entity manager. Single-row lookups filter on one equality and hand
 * the result list to CollectionUtil.getElement; counts select count over the entity. Every query
 * except the user lookup is marked cacheable in the blAuthUserQueryElements region. Creation and
 * saving delegate straight to the entity manager.
 */
package io.lanrara.common.auth.dao;

import io.lanrara.common.auth.domain.AuthClientDetail;
import io.lanrara.common.auth.domain.AuthClientDetailImpl;
import io.lanrara.common.auth.domain.AuthUser;
import io.lanrara.common.auth.domain.AuthUserImpl;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.jpa.query.QueryHelper;
import io.lanrara.common.util.CollectionUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

@Repository
public class AuthUserDaoImpl implements AuthUserDao {

	/**
	 * Resolved by bean name, so a bean named platformEntityManager of type PlatformEntityManager
	 * must exist.
	 */
	@Resource(name = "platformEntityManager")
	protected PlatformEntityManager em;

	@Override
	public AuthUser findAuthUser(String userId) {
		CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<AuthUser> criteria = builder.createQuery(AuthUser.class);
		// The root is the mapped AuthUserImpl while results are typed as AuthUser; the userId
		// attribute name must match a field of that entity.
		Root<AuthUserImpl> root = criteria.from(AuthUserImpl.class);
		criteria.select(root);
		List<Predicate> predicates = new ArrayList<>();
		predicates.add(builder.equal(root.get("userId"), userId));
		criteria.where(predicates.toArray(new Predicate[]{}));
		TypedQuery<AuthUser> query = em.createQuery(criteria);
        // Not cacheable, so each call skips the query cache and reads the database, unlike the
        // other lookups here.
        query.setHint("org.hibernate.cacheable", false);
		return CollectionUtil.getElement(query.getResultList());
	}

    @Override
    public Integer getRegisteredUserCount() {
        // Taken once per call and handed to QueryHelper, which decides which users count as
        // available at this moment.
        LocalDateTime currentDate = LocalDateTime.now();
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Long> criteria = builder.createQuery(Long.class);
        Root<AuthUserImpl> root = criteria.from(AuthUserImpl.class);
        criteria.select(builder.count(root));
        List<Predicate> predicates = new ArrayList<>();
        predicates = QueryHelper.addAvailableDateTimePredicate(builder, root, currentDate, predicates);
        criteria.where(predicates.toArray(new Predicate[]{}));
        TypedQuery<Long> query = em.createQuery(criteria);
        // Cached in a shared region, so a count may come from the query cache rather than a fresh
        // database read.
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blAuthUserQueryElements");
        Long count = query.getSingleResult();
        // Converts to Integer with intValue, which keeps only the low 32 bits for counts above
        // 2147483647; a null result becomes 0.
        return (count != null) ? count.intValue() : 0;
    }

    @Override
    public Integer getRegisteredClientDetailCount() {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Long> criteria = builder.createQuery(Long.class);
        Root<AuthClientDetailImpl> root = criteria.from(AuthClientDetailImpl.class);
        // Counts every client detail row with no date filter, unlike the user count.
        criteria.select(builder.count(root));
        TypedQuery<Long> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blAuthUserQueryElements");
        Long count = query.getSingleResult();
        return (count != null) ? count.intValue() : 0;
    }

    @Override
    public AuthClientDetail findAuthClientDetail(String clientDetailId) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<AuthClientDetail> criteria = builder.createQuery(AuthClientDetail.class);
        Root<AuthClientDetailImpl> root = criteria.from(AuthClientDetailImpl.class);
        criteria.select(root);
        List<Predicate> predicates = new ArrayList<>();
        // The argument is compared with the clientId attribute; an id with no match yields an
        // empty list for getElement.
        predicates.add(builder.equal(root.get("clientId"), clientDetailId));
        criteria.where(predicates.toArray(new Predicate[]{}));
        TypedQuery<AuthClientDetail> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", "blAuthUserQueryElements");
        return CollectionUtil.getElement(query.getResultList());
    }

    @Override
    public AuthClientDetail createAuthClientDetail() {
        // Asks the entity manager for a new instance by the interface's fully qualified name.
        return em.create(AuthClientDetail.class.getName());
    }

    @Override
    public AuthClientDetail save(AuthClientDetail clientDetail) {
        return em.save(clientDetail, true);
    }

    @Override
    public AuthUser createAuthUser() {
        return em.create(AuthUser.class.getName());
    }

    @Override
    public AuthUser save(AuthUser authUser) {
        return em.save(authUser, true);
    }
}
