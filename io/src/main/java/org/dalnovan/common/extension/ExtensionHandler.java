package org.dalnovan.common.extension;

/**
 * Marker for handlers that an ExtensionManager dispatches to. Each hook method returns an
 * ExtensionResultStatusType and passes its result back through an ExtensionResultHolder.
 */
public interface ExtensionHandler {

    /**
     * Informational priority of the handler; the dispatch order is the priority given to
     * ExtensionManager.registerHandler.
     */
    default int getPriority() {
        // Not used for ordering; ExtensionManager sorts by the priority passed at registration.
        return 0;
    }

    /**
     * Disabled handlers are skipped by the manager.
     */
    default boolean isEnabled() {
        // Checked on every dispatch, so a handler can turn itself off at run time.
        return true;
    }
}
