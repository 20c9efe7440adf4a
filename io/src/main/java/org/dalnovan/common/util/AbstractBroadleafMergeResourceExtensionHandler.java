package org.dalnovan.common.util;

import java.util.Locale;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

/**
 * A merge resource handler that answers nothing until a subclass overrides a hook.
 */
public abstract class AbstractBroadleafMergeResourceExtensionHandler implements BroadleafMergeResourceExtensionHandler {

    @Override
    public ExtensionResultStatusType resolveMessageSource(String code, Locale locale, ExtensionResultHolder<String> result) {
        // Every code and locale is left unhandled, so a subclass resolves messages only by
        // overriding this method.
        return ExtensionResultStatusType.NOT_HANDLED;
    }
}
