package org.dalnovan.common.util;

import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;

/**
 * Runs an operation inside a transaction of the given transaction manager.
 */
@Component("blStreamingTransactionCapableUtil")
public class StreamingTransactionCapableUtil {

    /**
     * Joins a running transaction or starts one, commits when the operation ends and rolls back
     * when it throws. A failure of the given type is rethrown as it is; any other is wrapped in a
     * RuntimeException.
     */
    public <G extends Throwable> void runTransactionalOperation(StreamCapableTransactionalOperation operation, Class<G> exceptionType, PlatformTransactionManager transactionManager) throws G {
        // PROPAGATION_REQUIRED joins a transaction that is already running, so the commit below
        // does not end that outer transaction.
        TransactionStatus status = TransactionUtils.createTransaction("runTransactionalOperation",
                TransactionDefinition.PROPAGATION_REQUIRED, transactionManager);
        try {
            operation.execute();
            // The commit sits inside the try, so a failing commit also takes the rollback path.
            // finalizeTransaction skips the rollback when the status is already completed.
            TransactionUtils.finalizeTransaction(status, transactionManager, false);
        } catch (Throwable e) {
            TransactionUtils.finalizeTransaction(status, transactionManager, true);
            // Errors and checked exceptions not of this type are wrapped in RuntimeException, with
            // the original as the cause.
            if (exceptionType.isInstance(e)) {
                throw exceptionType.cast(e);
            }
            throw new RuntimeException(e);
        }
    }
}
