/*
 * Enumerates two main action choices, ADD or NONE, as plain constants with no behavior.
 */
package io.lanrara.common.presentation.client;

public enum MainActionType {

    ADD, NONE

}
