package org.dalnovan.common.util.dao;

import java.io.Serializable;

import javax.persistence.EntityManagerFactory;

import org.dalnovan.common.util.ApplicationContextHolder;

/**
 * Reads identifiers through the "rcm" EntityManagerFactory bean. It keeps no state, so it can be
 * created with new and held by serializable objects.
 */
public class DynamicDaoHelperImpl implements DynamicDaoHelper, Serializable {

    @Override
    public Object getIdentifier(Object entity) {
        // Looked up on every call rather than kept in a field, so the helper holds nothing to
        // serialize. The application context must already be set.
        EntityManagerFactory entityManagerFactory = ApplicationContextHolder.getApplicationContext()
                .getBean("rcmEntityManager", EntityManagerFactory.class);
        // An object that is not an entity of this persistence unit makes this throw
        // IllegalArgumentException.
        return entityManagerFactory.getPersistenceUnitUtil().getIdentifier(entity);
    }
}
