/*
 * String keys that mark when a field is shown or modifiable: only when adding, or only when
 * updating. Each value is spelled the same as its constant's name.
 */
package org.dalnovan.common.presentation;

public class CustomCreteriaVariables {

    public static final String ONLY_SHOWN_AT_ADD = "ONLY_SHOWN_AT_ADD";

    public static final String ONLY_SHOWN_AT_UPDATE = "ONLY_SHOWN_AT_UPDATE";

    public static final String ONLY_MODIFIABLE_AT_ADD = "ONLY_MODIFIABLE_AT_ADD";

    public static final String ONLY_MODIFIABLE_AT_UPDATE = "ONLY_MODIFIABLE_AT_UPDATE";

}
