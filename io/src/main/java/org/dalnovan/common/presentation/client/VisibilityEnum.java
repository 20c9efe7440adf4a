package org.dalnovan.common.presentation.client;

/**
 * Where a field is shown: everywhere, nowhere, or hidden in the list grid or in the form only.
 */
public enum VisibilityEnum {

    VISIBLE_ALL,

    HIDDEN_ALL,

    GRID_HIDDEN,

    FORM_HIDDEN

}
