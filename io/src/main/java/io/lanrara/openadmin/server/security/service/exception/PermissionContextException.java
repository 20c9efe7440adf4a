/*
 * Exception raised for permission-context failures. It keeps the PermissionContextErrorType it was
 * built with, so getErrorType returns that narrower type instead of the base error type.
 */
package io.lanrara.openadmin.server.security.service.exception;

import io.lanrara.common.exception.ErrorTypeException;
import io.lanrara.openadmin.server.security.service.type.PermissionContextErrorType;

public class PermissionContextException extends ErrorTypeException {

    protected PermissionContextErrorType errorType;

    public PermissionContextException ( PermissionContextErrorType errorType ) {
        super( errorType );
        this.errorType = errorType;
    }

    @Override
    public PermissionContextErrorType getErrorType () {
        return errorType;
    }
}
