package org.dalnovan.common.util;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Static helpers to open a programmatic transaction and to commit or roll it back.
 */
public class TransactionUtils {

    /**
     * A read-write transaction under the given name.
     */
    public static TransactionStatus createTransaction(String name, int propagationBehavior, PlatformTransactionManager transactionManager) {
        return createTransaction(name, propagationBehavior, transactionManager, false);
    }

    /**
     * No name is set on this one.
     */
    public static TransactionStatus createTransaction(int propagationBehavior, PlatformTransactionManager transactionManager, boolean isReadOnly) {
        return createTransaction(null, propagationBehavior, transactionManager, isReadOnly);
    }

    protected static TransactionStatus createTransaction(String name, int propagationBehavior, PlatformTransactionManager transactionManager, boolean isReadOnly) {
        // The value must be one of the PROPAGATION constants of TransactionDefinition.
        // DefaultTransactionDefinition rejects any other with IllegalArgumentException.
        DefaultTransactionDefinition definition = new DefaultTransactionDefinition(propagationBehavior);
        definition.setName(name);
        // Read-only is a hint to the manager and the resources it drives. It does not by itself
        // stop writes.
        definition.setReadOnly(isReadOnly);
        return transactionManager.getTransaction(definition);
    }

    /**
     * Commits, or rolls back when asked. A transaction already completed, for example by a commit
     * that failed, is left alone.
     */
    public static void finalizeTransaction(TransactionStatus status, PlatformTransactionManager transactionManager, boolean isRollback) {
        // Without this check, a second commit or rollback of the same status would throw
        // IllegalTransactionStateException.
        if (status.isCompleted()) {
            return;
        }
        if (isRollback) {
            transactionManager.rollback(status);
        } else {
            transactionManager.commit(status);
        }
    }
}
