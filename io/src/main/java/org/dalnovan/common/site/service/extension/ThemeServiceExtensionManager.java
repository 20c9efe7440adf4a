/*
 * Spring bean named blThemeServiceExtensionManager that gathers ThemeServiceExtensionHandler
 * implementations; handlers refer to that name in their registration annotation.
 */
package org.dalnovan.common.site.service.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Service;

@Service("blThemeServiceExtensionManager")
public class ThemeServiceExtensionManager extends ExtensionManager<ThemeServiceExtensionHandler> {

    public ThemeServiceExtensionManager() {
        super(ThemeServiceExtensionHandler.class);
    }
}
