/*
 * String constants for four criteria that limit showing or changing a field to add or to update;
 * each value equals its constant's name.
 */
package io.lanrara.common.presentation;

public class CustomCreteriaVariables {

	public static final String ONLY_SHOWN_AT_ADD = "ONLY_SHOWN_AT_ADD";
	public static final String ONLY_SHOWN_AT_UPDATE = "ONLY_SHOWN_AT_UPDATE";
	public static final String ONLY_MODIFIABLE_AT_ADD = "ONLY_MODIFIABLE_AT_ADD";
	public static final String ONLY_MODIFIABLE_AT_UPDATE = "ONLY_MODIFIABLE_AT_UPDATE";

}
