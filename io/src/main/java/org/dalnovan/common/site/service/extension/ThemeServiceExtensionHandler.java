/*
 * Base type for theme extension handlers, and every implementation counts as enabled unless it
 * overrides isEnabled.
 */
package org.dalnovan.common.site.service.extension;

import org.dalnovan.common.extension.ExtensionHandler;

public interface ThemeServiceExtensionHandler extends ExtensionHandler {

    @Override
    default boolean isEnabled() {
        return true;
    }

}
