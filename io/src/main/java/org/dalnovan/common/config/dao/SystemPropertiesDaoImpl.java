/*
 * Runs JPQL through the "rcm" entity manager for three reads: name lookups that go through the
 * query cache, per-site value lookups, and scope listings ordered by name. Writes go through
 * persist or merge. The create methods return fresh Impl instances for callers to fill and pass
 * back to persist or to a save method. The single-row reads return null instead of throwing when
 * nothing matches.
 */
package org.dalnovan.common.config.dao;

import io.lanrara.common.config.domain.SystemPropertyValue;
import io.lanrara.common.config.domain.SystemPropertyValueImpl;
import io.lanrara.common.config.service.type.ExclusiveType;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.dalnovan.common.config.domain.SystemProperty;
import org.dalnovan.common.config.domain.SystemPropertyImpl;
import org.springframework.stereotype.Repository;

/**
 * JPQL access to T_SYSTEM_PROPERTY and T_SYSTEM_PROPERTY_VALUE. The lookup by name is cached in
 * the blSystemPropertyElementsQuery region.
 */
@Repository("blSystemPropertiesDao")
public class SystemPropertiesDaoImpl implements SystemPropertiesDao {

    /**
     * SystemPropertiesServiceImpl.removeFromCache evicts this same region, so a cached name lookup
     * must keep using this name.
     */
    public static final String QUERY_CACHE_REGION = "blSystemPropertyElementsQuery";

    @PersistenceContext(unitName = "rcm")
    protected EntityManager em;

    @Override
    public SystemProperty readSystemPropertyByName(String name) {
        TypedQuery<SystemProperty> query = em.createQuery(
                "SELECT p FROM org.dalnovan.common.config.domain.SystemProperty p WHERE p.name = :name", SystemProperty.class);
        query.setParameter("name", name);
        // These hints store the results under the region; they take effect only when Hibernate's
        // query cache is enabled.
        query.setHint("org.hibernate.cacheable", true);
        query.setHint("org.hibernate.cacheRegion", QUERY_CACHE_REGION);
        // getResultList with findFirst is used instead of getSingleResult, so no match gives null
        // rather than NoResultException.
        return query.getResultList().stream().findFirst().orElse(null);
    }

    @Override
    public SystemPropertyValue readSystemPropertyValue(Long systemPropertyId, Long siteId) {
        TypedQuery<SystemPropertyValue> query = em.createQuery(
                "SELECT v FROM io.lanrara.common.config.domain.SystemPropertyValue v"
                        + " WHERE v.systemProperty.id = :propertyId AND v.site.id = :siteId", SystemPropertyValue.class);
        query.setParameter("propertyId", systemPropertyId);
        query.setParameter("siteId", siteId);
        // There is no ORDER BY, so if several rows share the pair, whichever row the database
        // returns first is used.
        return query.getResultList().stream().findFirst().orElse(null);
    }

    @Override
    public List<SystemProperty> getSystemProperties(ExclusiveType exclusiveType) {
        String jpql = "SELECT p FROM org.dalnovan.common.config.domain.SystemProperty p WHERE p.exclusiveType = :type";
        // For example, GLOBAL builds "... WHERE p.exclusiveType = :type OR p.exclusiveType IS NULL
        // ORDER BY p.name", so unscoped rows are listed with the global ones; any other type
        // matches only its own stored string.
        if (ExclusiveType.GLOBAL.equals(exclusiveType)) {
            jpql += " OR p.exclusiveType IS NULL";
        }
        TypedQuery<SystemProperty> query = em.createQuery(jpql + " ORDER BY p.name", SystemProperty.class);
        // A null exclusiveType passes the GLOBAL check above but throws here on getType.
        query.setParameter("type", exclusiveType.getType());
        return query.getResultList();
    }

    @Override
    public SystemProperty createNewSystemProperty() {
        return new SystemPropertyImpl();
    }

    @Override
    public SystemPropertyValue createSystemPropertyValue() {
        return new SystemPropertyValueImpl();
    }

    @Override
    public void persist(SystemProperty systemProperty) {
        em.persist(systemProperty);
    }

    @Override
    public SystemProperty saveSystemProperty(SystemProperty systemProperty) {
        // merge returns the managed instance, so callers must keep using the returned object
        // rather than the argument.
        return em.merge(systemProperty);
    }

    @Override
    public SystemPropertyValue saveSystemPropertyValue(SystemPropertyValue systemPropertyValue) {
        // Persisting keeps the new instance itself managed, so the property's list, which holds
        // that instance, does not cascade a second copy into the table.
        if (systemPropertyValue.getId() == null) {
            em.persist(systemPropertyValue);
            return systemPropertyValue;
        }
        return em.merge(systemPropertyValue);
    }
}
