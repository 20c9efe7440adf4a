package org.dalnovan.common.config.dao;

import io.lanrara.common.config.domain.SystemPropertyValue;
import io.lanrara.common.config.service.type.ExclusiveType;

import java.util.List;

import org.dalnovan.common.config.domain.SystemProperty;

/**
 * Reads and writes system properties and their per-site values.
 */
public interface SystemPropertiesDao {

    /**
     * Returns null when no property has the name.
     */
    SystemProperty readSystemPropertyByName(String name);

    /**
     * Returns the value the site holds for the property, or null.
     */
    SystemPropertyValue readSystemPropertyValue(Long systemPropertyId, Long siteId);

    /**
     * GLOBAL also returns properties without a scope.
     */
    List<SystemProperty> getSystemProperties(ExclusiveType exclusiveType);

    /**
     * Returns a new, unsaved instance. persist or saveSystemProperty stores it.
     */
    SystemProperty createNewSystemProperty();

    SystemPropertyValue createSystemPropertyValue();

    void persist(SystemProperty systemProperty);

    /**
     * Returns the managed copy, and callers should keep using that copy rather than the argument.
     */
    SystemProperty saveSystemProperty(SystemProperty systemProperty);

    /**
     * Persists a new value and merges an existing one.
     */
    SystemPropertyValue saveSystemPropertyValue(SystemPropertyValue systemPropertyValue);
}
