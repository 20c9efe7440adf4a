/*
 * String keys for operator sets, one for each kind of value a rule field can hold, all sharing the
 * blcOperators_ prefix.
 */
package org.dalnovan.common.presentation;

public class RuleOperatorType {
    public static final String BOOLEAN = "blcOperators_Boolean";
    public static final String SELECTIZE = "blcOperators_Selectize";
    public static final String DATE = "blcOperators_Date";
    public static final String NUMERIC = "blcOperators_Numeric";
    public static final String TEXT = "blcOperators_Text";
    public static final String ENUMERATION = "blcOperators_Enumeration";
    /**
     * The key ends in String_Enumeration, so it cannot be formed from the constant name
     * SELECTIZE_ENUMERATION.
     */
    public static final String SELECTIZE_ENUMERATION = "blcOperators_String_Enumeration";
    /**
     * TEXT_LIST and STRING_LIST are two distinct keys even though both describe lists.
     */
    public static final String TEXT_LIST = "blcOperators_Text_List";
    public static final String STRING_LIST = "blcOperators_String_List";
}
