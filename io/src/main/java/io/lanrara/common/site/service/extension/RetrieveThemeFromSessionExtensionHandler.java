/*
 * Registers an empty handler with the theme extension manager at priority 100, relying only on
 * interface defaults.
 */
package io.lanrara.common.site.service.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;

@RegisterExtensionHandler(manager = "rcmThemeServiceExtensionManager", priority = 100)
public class RetrieveThemeFromSessionExtensionHandler implements ThemeServiceExtensionHandler {
}
