package io.lanrara.common.util;

/**
 * Null-safe helpers for numbers.
 */
public class NumberUtil {

    /**
     * When value is null, defaultValue is returned, and that may itself be null.
     */
    public static Integer getInteger(Integer value, Integer defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Null counts as not positive.
     */
    public static boolean isPositive(Integer value) {
        return value != null && value > 0;
    }
}
