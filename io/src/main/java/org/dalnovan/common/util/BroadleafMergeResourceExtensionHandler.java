package org.dalnovan.common.util;

import java.util.Locale;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

/**
 * Hooks into the program's message source, before the message bundles are read.
 */
public interface BroadleafMergeResourceExtensionHandler extends ExtensionHandler {

    /**
     * Puts the message for the code and locale into the holder when the handler has one.
     */
    ExtensionResultStatusType resolveMessageSource(String code, Locale locale, ExtensionResultHolder<String> result);
}
