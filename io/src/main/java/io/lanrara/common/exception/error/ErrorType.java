package io.lanrara.common.exception.error;

import org.springframework.http.HttpStatus;

/**
 * An error constant: its type code and the HTTP status it is reported with.
 */
public interface ErrorType {

    /**
     * Becomes the message of ErrorTypeException and of ErrorBuilder's error.
     */
    String getType();

    /**
     * 500 unless the error type gives its own status.
     */
    default int getStatus() {
        return HttpStatus.INTERNAL_SERVER_ERROR.value();
    }
}
