/*
 * Spring's bundle message source, with a hook in front of it. Every lookup first asks the proxy of
 * the merge resource extension manager, and only a NOT_HANDLED answer lets the bundles be read.
 * Messages with arguments take the same path, so handlers answer them too.
 */
package org.dalnovan.common.util;

import java.text.MessageFormat;
import java.util.Locale;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * The program's message source: the merge resource handlers answer first, and the message
 * bundles named by spring.messages.basename only when none of them does.
 */
@Component("messageSource")
public class MergeResourceMessageSource extends ResourceBundleMessageSource {

    @Resource(name = "blBroadleafMergeResourceExtensionManager")
    protected BroadleafMergeResourceExtensionManager extensionManager;

    /**
     * A comma-separated value such as "messages,errors" gives two bundle basenames; when unset,
     * the single basename is "messages".
     */
    public MergeResourceMessageSource(@Value("${spring.messages.basename:messages}") String basenames) {
        setBasenames(StringUtils.commaDelimitedListToStringArray(basenames));
        setDefaultEncoding("UTF-8");
    }

    @Override
    protected String resolveCodeWithoutArguments(String code, Locale locale) {
        ExtensionResultHolder<String> result = new ExtensionResultHolder<>();
        // Any status other than NOT_HANDLED ends the lookup with the holder's result, and the
        // bundles are skipped.
        if (extensionManager.getProxy().resolveMessageSource(code, locale, result) != ExtensionResultStatusType.NOT_HANDLED) {
            return result.getResult();
        }
        return super.resolveCodeWithoutArguments(code, locale);
    }

    @Override
    protected MessageFormat resolveCode(String code, Locale locale) {
        String message = resolveCodeWithoutArguments(code, locale);
        // A code with no message gives null rather than a format.
        return message == null ? null : createMessageFormat(message, locale);
    }
}
