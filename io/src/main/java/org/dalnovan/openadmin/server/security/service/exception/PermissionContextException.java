/*
 * Exception carrying a permission context error type; the type goes to the parent for generic
 * error handling and is also kept in a typed field, so getErrorType needs no cast.
 */
package org.dalnovan.openadmin.server.security.service.exception;

import io.lanrara.common.exception.ErrorTypeException;

import org.dalnovan.openadmin.server.security.service.type.PermissionContextErrorType;

public class PermissionContextException extends ErrorTypeException {

    protected PermissionContextErrorType errorType;

    public PermissionContextException(PermissionContextErrorType errorType) {
        super(errorType);
        this.errorType = errorType;
    }

    public PermissionContextErrorType getErrorType() {
        return errorType;
    }

}
