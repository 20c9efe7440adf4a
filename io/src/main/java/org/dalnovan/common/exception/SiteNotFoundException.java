package org.dalnovan.common.exception;

/**
 * No site matches the request.
 */
public class SiteNotFoundException extends RuntimeException {

    /**
     * Only the default constructor exists, so the exception carries no message.
     */
    private static final long serialVersionUID = 1L;
}
