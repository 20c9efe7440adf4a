/*
 * Registers a theme extension handler at priority 100 that overrides nothing, so only the
 * interface defaults apply.
 */
package org.dalnovan.common.site.service.extension;

import org.dalnovan.common.extension.RegisterExtensionHandler;

@RegisterExtensionHandler(manager = "blThemeServiceExtensionManager", priority = 100)
public class RetrieveThemeFromSessionExtensionHandler implements ThemeServiceExtensionHandler {

}
