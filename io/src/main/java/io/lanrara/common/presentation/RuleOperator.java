/*
 * String keys that name rule operator sets by value type: boolean, date, numeric, text,
 * enumeration, selectize and list kinds. SELECTIZE_ENUMERATION's value reads String_Enumeration,
 * so the value differs from its constant name.
 */
package io.lanrara.common.presentation;

public class RuleOperator {

	public static final String BOOLEAN = "blcOperators_Boolean";
	public static final String SELECTIZE = "blcOperators_Selectize";
	public static final String DATE = "blcOperators_Date";
	public static final String NUMERIC = "blcOperators_Numeric";
	public static final String TEXT = "blcOperators_Text";
	public static final String ENUMERATION = "blcOperators_Enumeration";
	public static final String SELECTIZE_ENUMERATION = "blcOperators_String_Enumeration";
	public static final String TEXT_LIST = "blcOperators_Text_List";
	public static final String STRING_LIST = "blcOperators_String_List";

}
