/*
 * Adapts SystemPropertiesService to a Spring PropertySource, so an Environment that includes this
 * source resolves names through the service.
 */
package io.lanrara.common.config.service;

import org.dalnovan.common.config.service.SystemPropertiesService;
import org.springframework.core.env.PropertySource;

public class SystemPropertySource extends PropertySource<SystemPropertiesService> {

    public SystemPropertySource(String name, SystemPropertiesService source) {
        super(name, source);
    }

    /**
     * Every lookup is delegated, and whatever the service returns, null included, becomes this
     * source's answer.
     */
    @Override
    public Object getProperty(String name) {
        return source.resolveSystemPropertyFromEnvironment(name);
    }

}
