package io.lanrara.common.jpa.query.type;

/**
 * Condition type for search operation.
 *
 */
public enum SearchConditionType {
    EQUAL,
    BETWEEN,
    LIKE
}
