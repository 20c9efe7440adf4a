package org.dalnovan.common.util;

/**
 * Base class for transactional operations; subclasses override execute.
 */
public abstract class StreamCapableTransactionalOperationAdapter implements StreamCapableTransactionalOperation {

    /**
     * Does nothing by default, so a subclass that does not override it commits an empty
     * transaction.
     */
    @Override
    public void execute() throws Throwable {
    }
}
