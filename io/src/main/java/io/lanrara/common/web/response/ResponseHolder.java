package io.lanrara.common.web.response;

import io.lanrara.common.exception.error.ErrorDTO;

import java.io.Serializable;

public interface ResponseHolder<T> extends Serializable {
    /**
     * True only when an error object exists and itself reports isError; a null error means no
     * error.
     */
    default boolean isError(){
        return (getError() != null && getError().isError());
    }

    ErrorDTO getError();

    void setError(ErrorDTO error);
}
