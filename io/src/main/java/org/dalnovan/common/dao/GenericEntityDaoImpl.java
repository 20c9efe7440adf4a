/*
 * Returns the injected platformEntityManager bean typed as a plain EntityManager, so callers see
 * only the JPA interface; the class holds no other state.
 */
package org.dalnovan.common.dao;

import io.lanrara.common.jpa.PlatformEntityManager;

import javax.annotation.Resource;
import javax.persistence.EntityManager;

import org.springframework.stereotype.Repository;

@Repository("blGenericEntityDao")
public class GenericEntityDaoImpl implements GenericEntityDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public EntityManager getEntityManager() {
        return em;
    }
}
