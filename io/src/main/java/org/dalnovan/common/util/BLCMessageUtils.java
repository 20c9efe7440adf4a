package org.dalnovan.common.util;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * Resolves message keys in the locale of the current request through the program's message
 * source; a key without a message gives null.
 */
@Component
public class BLCMessageUtils {

    private static MessageSource messageSource;

    public BLCMessageUtils(MessageSource messageSource) {
        // The static field is set only when Spring constructs this component. Until then
        // getMessage returns null.
        BLCMessageUtils.messageSource = messageSource;
    }

    public static String getMessage(String code) {
        // Uses the locale bound to the current thread, which falls back to the system default
        // outside a request.
        return messageSource == null ? null : messageSource.getMessage(code, null, null, LocaleContextHolder.getLocale());
    }
}
