/*
 * Implements request auth storage with JPA criteria queries over RequestAuthImpl through the
 * platform entity manager. Both single lookups funnel into findRequestAuth, which always filters
 * on the type codes of the site and auth types and adds a user name or url equality only when that
 * value is not blank. All reads are marked cacheable in the default query cache region.
 */
package io.lanrara.common.auth.dao;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.domain.RequestAuthImpl;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.service.type.SiteType;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name rcmRequestAuthDao, which injection by name must use.
 */
@Repository("rcmRequestAuthDao")
public class RequestAuthDaoImpl implements RequestAuthDao {

	@Resource(name = "platformEntityManager")
	protected PlatformEntityManager em;

	@Override
	public RequestAuth saveRequestAuth(RequestAuth requestAuth) {
		// Persists the given instance and returns that same object, not a merged copy.
		em.persist(requestAuth);
		return requestAuth;
	}

	@Override
	public void removeRequestAuth(RequestAuth requestAuth) {
		em.remove(requestAuth);
	}

	@Override
	public RequestAuth findRequestAuthByUrl(SiteType siteType, AuthType authType, String encodedUrl) {
		// Passes null for the user name so only the url narrows the match; a blank url leaves just
		// the two type filters, so any record of those types can be returned.
		return findRequestAuth(siteType, authType, null, encodedUrl);
	}

    @Override
    public RequestAuth findRequestAuthByUserName(SiteType siteType, AuthType authType, String userName) {
        // Mirror of the url lookup: a blank user name likewise leaves only the type filters.
        return findRequestAuth(siteType, authType, userName, null);
    }

    @Override
    public List<RequestAuth> getRequestAuths(SiteType siteType, String userName) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<RequestAuth> criteria = builder.createQuery(RequestAuth.class);
        Root<RequestAuthImpl> root = criteria.from(RequestAuthImpl.class);
        criteria.select(root);

        List<Predicate> predicates = new ArrayList<>();
        // No auth type filter here, so records of every auth type for that site type and user come
        // back; siteType must be non-null because getType is called on it.
        predicates.add(builder.equal(root.get("siteType"), siteType.getType()));
        predicates.add(builder.equal(root.get("userName"), userName));
        criteria.where(predicates.toArray(new Predicate[]{}));
        TypedQuery<RequestAuth> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        return query.getResultList();
    }

    @Override
    public RequestAuth create() {
        // Creates through the entity manager by interface class, whereas AuthUserDaoImpl passes
        // the class name.
        return em.create(RequestAuth.class);
    }

    protected RequestAuth findRequestAuth(SiteType siteType, AuthType authType, String userName, String encodedUrl) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<RequestAuth> criteria = builder.createQuery(RequestAuth.class);
        Root<RequestAuthImpl> root = criteria.from(RequestAuthImpl.class);
        criteria.select(root);

        List<Predicate> predicates = new ArrayList<>();
        // Compares stored type codes taken from getType rather than the type objects; siteType and
        // authType must both be non-null.
        predicates.add(builder.equal(root.get("siteType"), siteType.getType()));
        predicates.add(builder.equal(root.get("authType"), authType.getType()));

        if (StringUtils.isNotBlank(userName)) {
            predicates.add(builder.equal(root.get("userName"), userName));
        }

        if (StringUtils.isNotBlank(encodedUrl)) {
            predicates.add(builder.equal(root.get("encodedUrl"), encodedUrl));
        }
        criteria.where(predicates.toArray(new Predicate[]{}));

        TypedQuery<RequestAuth> query = em.createQuery(criteria);
        query.setHint("org.hibernate.cacheable", true);
        // Returns null when nothing matches and the first row when several do, with no ordering set.
        List<RequestAuth> requestAuths = query.getResultList();
        return CollectionUtils.isEmpty(requestAuths) ? null : requestAuths.get(0);

    }
}
