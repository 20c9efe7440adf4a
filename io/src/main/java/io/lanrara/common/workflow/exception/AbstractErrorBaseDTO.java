/*
 * Serializable base for responses that carry an ErrorDTO, with fluent setters that return the
 * subclass type T.
 */
package io.lanrara.common.workflow.exception;

import io.lanrara.common.exception.error.ErrorBuilder;
import io.lanrara.common.exception.error.ErrorDTO;

import java.io.Serializable;

import org.springframework.http.HttpStatus;

public class AbstractErrorBaseDTO<T> implements Serializable {
    protected ErrorDTO error = new ErrorDTO();

    public T withErrorType(WorkflowErrorType errorType) {
        error = ErrorBuilder.getError(errorType);
        // Unchecked cast: T must be the subclass itself for chained calls to type-check safely.
        return (T)this;
    }

    public T withError(ErrorDTO error) {
        this.error = error;
        return (T)this;
    }

    public String getErrorMessage() {
        return error == null ? null : error.getMessage();
    }

    /**
     * Reports 200 (OK) only when error is null. The default field holds a fresh ErrorDTO, whose
     * own status is returned.
     */
    public int getStatus() {
        return error == null ? HttpStatus.OK.value() : error.getStatus();
    }

    public ErrorDTO getError() {
        return error;
    }
}
