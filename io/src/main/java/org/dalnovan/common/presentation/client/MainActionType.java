package org.dalnovan.common.presentation.client;

/**
 * Main Action Type of Admin
 */
public enum MainActionType {
    /**
     * NONE is the option with no main add action.
     */
    ADD, NONE
}
