package org.dalnovan.common.util;

/**
 * Work to run inside a transaction opened by StreamingTransactionCapableUtil.
 */
public interface StreamCapableTransactionalOperation {

    /**
     * May throw anything. The runner rolls back, then rethrows or wraps what was thrown.
     */
    void execute() throws Throwable;
}
