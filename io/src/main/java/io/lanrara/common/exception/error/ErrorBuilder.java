package io.lanrara.common.exception.error;

/**
 * Builds the error of an ErrorType constant: its type code as the message, with its status.
 */
public class ErrorBuilder {

    /**
     * Gives the same message and status as new ErrorTypeException(errorType).getError(), without
     * raising anything. errorType must not be null.
     */
    public static ErrorDTO getError(ErrorType errorType) {
        return new ErrorDTO(errorType.getType(), errorType.getStatus());
    }
}
