/*
 * Spring service that manages resource bundling extension handlers; its constructor gives the
 * generic base the ResourceBundlingExtensionHandler interface as the handler type.
 */
package org.dalnovan.common.resource.service.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Service;

@Service("blResourceBundlingExtensionManager")
public class ResourceBundlingExtensionManager extends ExtensionManager<ResourceBundlingExtensionHandler> {

    public ResourceBundlingExtensionManager() {
        super(ResourceBundlingExtensionHandler.class);
    }
}
