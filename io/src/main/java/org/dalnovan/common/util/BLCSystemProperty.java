package org.dalnovan.common.util;

import org.dalnovan.common.config.service.SystemPropertiesService;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Static access to system properties for code that is not a bean. The service is set when this
 * component is created, so the lookups fail before the context has started.
 */
@Component
public class BLCSystemProperty {

    /**
     * Static so code that is not a bean can reach the service. Only the constructor sets it, and a
     * second instance replaces it for every caller.
     */
    private static SystemPropertiesService systemPropertiesService;

    public BLCSystemProperty(@Qualifier("blSystemPropertiesService") SystemPropertiesService service) {
        BLCSystemProperty.systemPropertiesService = service;
    }

    public static String resolveSystemProperty(String name) {
        return systemPropertiesService.resolveSystemProperty(name);
    }

    /**
     * The default is handed to the service as it is. Which cases return it is the service's own
     * rule.
     */
    public static int resolveIntSystemProperty(String name, int defaultValue) {
        return systemPropertiesService.resolveIntSystemProperty(name, defaultValue);
    }
}
