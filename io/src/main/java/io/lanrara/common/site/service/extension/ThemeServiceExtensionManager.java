/*
 * Spring bean that gathers theme service extension handlers; the constructor hands the handler
 * interface type to the base ExtensionManager.
 */
package io.lanrara.common.site.service.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Service;

@Service("rcmThemeServiceExtensionManager")
public class ThemeServiceExtensionManager extends ExtensionManager<ThemeServiceExtensionHandler> {


    public ThemeServiceExtensionManager() {
        super(ThemeServiceExtensionHandler.class);
    }
}
