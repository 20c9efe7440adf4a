package io.lanrara.common.exception;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.exception.error.ErrorType;

import org.springframework.http.HttpStatus;

/**
 * Exception raised with an ErrorType constant. The message is the type code, and the error holds
 * the message with the constant's status. Without an ErrorType the status is 500.
 */
public class ErrorTypeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private ErrorType errorType;

    protected ErrorDTO error;

    public ErrorTypeException(ErrorType errorType) {
        // errorType must not be null. The message is its type code alone.
        super(errorType.getType());
        this.errorType = errorType;
        this.error = new ErrorDTO(getMessage(), errorType.getStatus());
    }

    /**
     * The message is the type code followed by the added message, e.g. "NO_SITE: site 3".
     */
    public ErrorTypeException(ErrorType errorType, String addedMessage) {
        super(errorType.getType() + ": " + addedMessage);
        this.errorType = errorType;
        this.error = new ErrorDTO(getMessage(), errorType.getStatus());
    }

    public ErrorTypeException(ErrorType errorType, Throwable cause) {
        // The cause leaves the message and the status unchanged.
        super(errorType.getType(), cause);
        this.errorType = errorType;
        this.error = new ErrorDTO(getMessage(), errorType.getStatus());
    }

    public ErrorTypeException(String message) {
        super(message);
        this.error = new ErrorDTO(message, HttpStatus.INTERNAL_SERVER_ERROR.value());
    }

    public ErrorTypeException(String message, Throwable cause) {
        super(message, cause);
        this.error = new ErrorDTO(message, HttpStatus.INTERNAL_SERVER_ERROR.value());
    }

    public ErrorTypeException(String message, ErrorDTO error) {
        // The given error is kept as is, and getErrorType returns null.
        super(message);
        this.error = error;
    }

    public ErrorTypeException(Throwable cause) {
        // The exception message is cause.toString(), but the error message is cause.getMessage().
        // For IllegalStateException("x") these are "java.lang.IllegalStateException: x" and "x".
        super(cause);
        this.error = new ErrorDTO(cause);
    }

    /**
     * Null for every constructor that takes no ErrorType.
     */
    public ErrorType getErrorType() {
        return errorType;
    }

    public ErrorDTO getError() {
        return error;
    }
}
