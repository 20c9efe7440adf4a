/*
 * Base type for theme service extension handlers, each reporting itself enabled unless it
 * overrides isEnabled.
 */
package io.lanrara.common.site.service.extension;

import org.dalnovan.common.extension.ExtensionHandler;

public interface ThemeServiceExtensionHandler extends ExtensionHandler {

    @Override
    default boolean isEnabled() {
        return true;
    }

}
