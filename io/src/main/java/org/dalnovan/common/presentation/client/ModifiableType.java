package org.dalnovan.common.presentation.client;

/**
 * Three plain constants for when a field may be modified.
 */
public enum ModifiableType {

    ALWAYS,
    ADD_ONLY,
    MODIFY_ONLY;

}
