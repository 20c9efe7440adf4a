/*
 * Implements the system property service by delegating each call to SystemPropertiesDao. Only save
 * runs inside a transaction, on rcmTransactionManager.
 */
package org.dalnovan.common.config.service;

import org.dalnovan.common.config.dao.SystemPropertiesDao;
import org.dalnovan.common.config.domain.SystemProperty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SystemPropertyManageServiceImpl implements SystemPropertyManageService {

    @Autowired
    protected SystemPropertiesDao systemPropertiesDao;

    @Override
    public SystemProperty findSystemPropertyByName(String name) {
        return systemPropertiesDao.readSystemPropertyByName(name);
    }

    @Override
    public SystemProperty create() {
        return systemPropertiesDao.createNewSystemProperty();
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void save(SystemProperty systemProperty) {
        // A non-null id marks an existing record, which goes through saveSystemProperty. An object
        // without an id is persisted instead. A null systemProperty throws NullPointerException
        // here.
        if(systemProperty.getId() != null) {
            systemPropertiesDao.saveSystemProperty(systemProperty);
        } else {
            systemPropertiesDao.persist(systemProperty);
        }
    }
}
