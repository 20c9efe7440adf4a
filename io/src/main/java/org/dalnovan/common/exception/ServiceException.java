package org.dalnovan.common.exception;

/**
 * Checked exception for a failed service operation.
 */
public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so callers must catch or declare it. It carries only a message.
     */
    public ServiceException(String message) {
        super(message);
    }
}
