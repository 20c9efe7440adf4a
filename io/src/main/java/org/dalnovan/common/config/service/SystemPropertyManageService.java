/*
 * Service for finding system properties by name, creating new ones and saving them.
 */
package org.dalnovan.common.config.service;

import org.dalnovan.common.config.domain.SystemProperty;

public interface SystemPropertyManageService {

    SystemProperty findSystemPropertyByName(String name);

    SystemProperty create();

    void save(SystemProperty systemProperty);
}
