/*
 * Names four mapping kinds: a plain field and three relation cardinalities.
 */
package io.lanrara.common.jpa.domain.annotation.type;

public enum  MappingType {
    FIELD,
    ONE_TO_MANY,
    MANY_TO_ONE,
    ONE_TO_ONE
}
