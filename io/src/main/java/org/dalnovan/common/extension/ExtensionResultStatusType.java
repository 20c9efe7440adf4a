package org.dalnovan.common.extension;

/**
 * Status a handler returns from a hook method.
 */
public enum ExtensionResultStatusType {
    /** Handled; the manager stops unless it continues on handled. */
    HANDLED,
    /** Handled; the manager always stops. */
    HANDLED_STOP,
    /** Not handled; the manager goes on to the next handler. */
    NOT_HANDLED
}
