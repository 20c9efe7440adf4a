/*
 * Carries the result of a request-auth check as a response: an error, a success flag and a
 * customer id. The with-methods and setters write the same three fields, and only the ErrorDTO
 * constructor works out success, from the error it is given.
 */
package io.lanrara.common.auth.service.dto;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.web.response.ResponseHolder;

public class RequestAuthResultDTO implements ResponseHolder {

    /**
     * The no-argument constructor leaves this set, while success stays null.
     */
    protected ErrorDTO error = new ErrorDTO();

    protected Boolean success;

    protected Long customerId;

    public RequestAuthResultDTO() {
    }

    public RequestAuthResultDTO(ErrorDTO error) {
        this.error = error;
        // Example: a null error, or one whose isError() is false, gives success true; any other
        // error gives false.
        this.success = error == null || !error.isError();
    }

    /**
     * Replaces the error only; success keeps its earlier value, so callers set both.
     */
    public RequestAuthResultDTO withError(ErrorDTO error) {
        this.error = error;
        return this;
    }

    public RequestAuthResultDTO withSuccess(Boolean success) {
        this.success = success;
        return this;
    }

    public RequestAuthResultDTO withCustomerId(Long customerId) {
        this.customerId = customerId;
        return this;
    }

    @Override
    public ErrorDTO getError() {
        return error;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Long getCustomerId() {
        return customerId;
    }

    @Override
    public void setError(ErrorDTO error) {
        this.error = error;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
