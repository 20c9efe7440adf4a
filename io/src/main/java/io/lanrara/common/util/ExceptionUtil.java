package io.lanrara.common.util;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes caught exceptions to the log or to text.
 */
public class ExceptionUtil {

    private static final Logger log = LoggerFactory.getLogger(ExceptionUtil.class);

    /**
     * Logs the exception with its stack trace at error level.
     */
    public static void printStackTrace(Throwable e) {
        // The message may be null. The stack trace is still logged from the throwable argument.
        log.error(e.getMessage(), e);
    }

    /**
     * Returns the full stack trace as text.
     */
    public static String printException(Throwable e) {
        return ExceptionUtils.getStackTrace(e);
    }
}
