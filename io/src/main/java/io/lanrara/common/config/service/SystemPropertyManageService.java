/*
 * Service contract for looking up, creating and saving system properties, listing them by
 * ExclusiveType, and setting global or per-site values by property name.
 */
package io.lanrara.common.config.service;

import io.lanrara.common.config.service.type.ExclusiveType;

import java.util.List;

import org.dalnovan.common.config.domain.SystemProperty;

public interface SystemPropertyManageService {

    SystemProperty findSystemPropertyByName(String name);

    SystemProperty create();

    void save(SystemProperty systemProperty);

    List<SystemProperty> getSystemProperties(ExclusiveType exclusiveType);

    void setSiteSpecificPropertyValue(String name, Long siteId, String value);

    void saveSystemProperty(String propertyName, String propertyValue);

}
