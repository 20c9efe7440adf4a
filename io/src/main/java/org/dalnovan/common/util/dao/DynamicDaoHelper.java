package org.dalnovan.common.util.dao;

/**
 * Reads persistence metadata of entities.
 */
public interface DynamicDaoHelper {

    /**
     * Returns the identifier of the entity, or null when it has none yet.
     */
    Object getIdentifier(Object entity);
}
