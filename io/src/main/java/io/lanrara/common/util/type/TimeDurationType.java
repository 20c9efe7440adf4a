/*
 * Lists eight calendar and clock units, from year down to second.
 */
package io.lanrara.common.util.type;

public enum TimeDurationType {
    YEAR,
    MONTH,
    DAY_OF_YEAR,
    DAY_OF_MONTH,
    DAY_OF_WEEK,
    HOUR,
    MINUTE,
    SECOND
}
