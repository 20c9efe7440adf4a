package org.dalnovan.common.presentation;

/**
 * Whether the fields of to-one relations are shown on the entity.
 */
public enum PopulateToOneFieldsEnum {

    TRUE, FALSE

}
