/*
 * Lists six comparison relations, with strict and inclusive forms of smaller and greater.
 */
package io.lanrara.common.util.type;

public enum TimeCompareType {
    EQUAL,
    NOT_EQUAL,
    SMALLER,
    EQUAL_SMALLER,
    GREATER,
    EQUAL_GREATER,
}
