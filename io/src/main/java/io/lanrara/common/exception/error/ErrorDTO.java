package io.lanrara.common.exception.error;

import java.io.Serializable;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.http.HttpStatus;

/**
 * Error result handed back to callers: a message, an optional detail such as a stack trace, and an
 * HTTP status. A status of 400 or more counts as an error.
 */
public class ErrorDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String message;

    protected String detailMessage;

    /**
     * Defaults to 200, so an error built without a status is not an error.
     */
    protected int status = HttpStatus.OK.value();

    /**
     * No error: status 200 and no message.
     */
    public ErrorDTO() {
    }

    public ErrorDTO(String message, int status) {
        this.message = message;
        this.status = status;
    }

    /**
     * Status 500, the exception message, and its stack trace as the detail.
     */
    public ErrorDTO(Throwable throwable) {
        // throwable must not be null. The message is null when the throwable has none.
        this(throwable.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR.value());
        this.detailMessage = ExceptionUtils.getStackTrace(throwable);
    }

    public boolean isError() {
        // 404 and 500 count as errors, 200 and 302 do not.
        return status >= HttpStatus.BAD_REQUEST.value();
    }

    public String getMessage() {
        return message;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public int getStatus() {
        return status;
    }
}
