/*
 * Spring service, named blSiteServiceExtensionManager, that is the extension manager for
 * SiteServiceExtensionHandler implementations, bound to that interface by its constructor.
 */
package org.dalnovan.common.site.service.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Service;

@Service("blSiteServiceExtensionManager")
public class SiteServiceExtensionManager extends ExtensionManager<SiteServiceExtensionHandler> {

    public SiteServiceExtensionManager() {
        super(SiteServiceExtensionHandler.class);
    }
}
