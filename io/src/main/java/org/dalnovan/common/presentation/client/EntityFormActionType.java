package org.dalnovan.common.presentation.client;

/**
 * Actions of the entity form; NONE removes them all.
 */
public enum EntityFormActionType {

    NONE

}
