package org.dalnovan.common.dao;

import javax.persistence.EntityManager;

/**
 * Gives code outside the DAOs, such as EntityRefresher, the entity manager of the "rcm" unit.
 */
public interface GenericEntityDao {

    /**
     * Every call returns the same injected entity manager.
     */
    EntityManager getEntityManager();
}
