/*
 * Manages system properties by delegating persistence to the shared properties DAO.
 * saveSystemProperty stores a property's global value, creating a hidden string property if the
 * name is unknown. setSiteSpecificPropertyValue stores a value for one site in the property's
 * value list. Both write paths run in the rcmTransactionManager transaction and both go through
 * save or the DAO's save methods.
 */
package io.lanrara.common.config.service;

import io.lanrara.common.config.domain.SystemPropertyValue;
import io.lanrara.common.config.service.type.ExclusiveType;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.config.dao.SystemPropertiesDao;
import org.dalnovan.common.config.domain.SystemProperty;
import org.dalnovan.common.config.service.SystemPropertiesService;
import org.dalnovan.common.config.service.type.SystemPropertyFieldType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmSystemPropertyManageService")
public class SystemPropertyManageServiceImpl implements SystemPropertyManageService {

    @Resource(name = "blSystemPropertiesDao")
    protected SystemPropertiesDao systemPropertiesDao;

    @Resource(name = "blSystemPropertiesService")
    protected SystemPropertiesService systemPropertiesService;

    @Resource(name = "blSiteService")
    protected SiteService siteService;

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

        // A null id marks an entity that was never stored, so it is persisted. Otherwise the
        // existing row is saved through the DAO.
        if (systemProperty.getId() != null) {

            this.systemPropertiesDao.saveSystemProperty(systemProperty);
        } else {

            this.systemPropertiesDao.persist(systemProperty);
        }

    }

    @Override
    public List<SystemProperty> getSystemProperties(ExclusiveType exclusiveType) {
        return systemPropertiesDao.getSystemProperties(exclusiveType);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void setSiteSpecificPropertyValue(String name, Long siteId, String value) {

        SystemProperty systemProperty = findSystemPropertyByName(name);

        SystemPropertyValue target = null;

        int valueOrder = 0;

        // Finds the first value whose site matches siteId. A null value list is treated as empty,
        // so every site then takes the create branch.
        for (SystemPropertyValue prop : CollectionUtils.emptyIfNull(systemProperty.getSystemPropertyValues())) {

            if (prop.equalSite(siteId)) {
                target = prop;
                break;
            }

            valueOrder++;
        }

        // No value exists for this site yet, so a new one is linked to both the property and the
        // site before being added to the property's list.
        if (target == null) {

            Site site = siteService.retrievePersistentSiteById(siteId);

            target = systemPropertiesDao.createSystemPropertyValue();

            target.setSystemProperty(systemProperty);

            target.setSite(site);

            systemProperty.getSystemPropertyValues().add(target);
        }

        // StringUtils.equals is null-safe. Setting "a" over "a" writes nothing, while "b" over "a"
        // saves both the value and its owning property.
        if (!StringUtils.equals(target.getValue(), value)) {
            target.setValue(value);

            systemPropertiesDao.saveSystemPropertyValue(target);
            systemPropertiesDao.saveSystemProperty(systemProperty);
        }
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void saveSystemProperty(String propertyName, String propertyValue) {

        SystemProperty prop = findSystemPropertyByName(propertyName);

        // An unknown name yields a new property that is hidden, of string type and named after the
        // requested key.
        if (prop == null) {
            prop = create();
            prop.setHidden(true);
            prop.setPropertyType(SystemPropertyFieldType.STRING_TYPE);
            prop.setName(propertyName);
        }

        // Values longer than 255 characters go to the LOB column and the short column is cleared,
        // and shorter values do the reverse. A 300-character value lands in lobValue with value
        // null, while a 255-character or null value lands in value.
        if (StringUtils.length(propertyValue) > 255) {
            prop.setLobValue(propertyValue);
            prop.setValue(null);
        }
        else {
            prop.setValue(propertyValue);
            prop.setLobValue(null);
        }

        save(prop);

        // Evicts the property from the properties service's cache once the change has been saved.
        systemPropertiesService.removeFromCache(prop);
    }
}
