package io.lanrara.common.exception.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Writes an exception handled by the web layer to the database log.
 */
public interface DatabaseExceptionLogService {

    /**
     * Stores one handled exception with the method, URI, query and status of its request.
     */
    void log(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex);
}
