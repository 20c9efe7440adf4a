/*
 * Thrown with one RequestAuthErrorType, which it passes to ErrorTypeException and also keeps in
 * its own typed field.
 */
package io.lanrara.common.auth.service.exception;

import io.lanrara.common.exception.ErrorTypeException;

public class RequestAuthException extends ErrorTypeException {

    protected RequestAuthErrorType errorType;

    public RequestAuthException(RequestAuthErrorType errorType) {
        super(errorType);
        this.errorType = errorType;
    }
}
