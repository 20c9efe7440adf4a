package io.lanrara.common.workflow.state;

/**
 * A rollback handler could not undo an activity's effects.
 */
public class RollbackFailureException extends Exception {

    /**
     * No constructors are declared, so it is always created without a message or cause.
     */
    private static final long serialVersionUID = 1L;
}
