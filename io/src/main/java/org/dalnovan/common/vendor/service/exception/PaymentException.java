package org.dalnovan.common.vendor.service.exception;

/**
 * Checked exception for a failed payment configuration or payment operation.
 */
public class PaymentException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so callers of payment operations must catch or declare it.
     */
    public PaymentException(String message) {
        super(message);
    }
}
