/*
 * Builds one ExceptionLog row from the request, the response, the handler and the exception, and
 * persists it through the platform entity manager inside a transaction of rcmTransactionManager.
 */
package io.lanrara.common.exception.service;

import io.lanrara.common.exception.domain.ExceptionLog;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.ExceptionUtil;

import java.time.LocalDateTime;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmDatabaseExceptionLogService")
public class DatabaseExceptionLogServiceImpl implements DatabaseExceptionLogService {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    /**
     * The row is written only when this transaction commits, and an exception from persisting
     * propagates to the caller.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public void log(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        ExceptionLog log = new ExceptionLog();
        log.setRequestMethod(request.getMethod());
        log.setRequestUri(request.getRequestURI());
        // Null when the request URL has no query string.
        log.setQueryString(request.getQueryString());
        log.setResponseStatus(response.getStatus());
        // The handler is optional, and a null handler is stored as null rather than as the text
        // "null".
        log.setHandler(handler == null ? null : handler.toString());
        log.setExceptionClass(ex.getClass().getName());
        log.setMessage(ex.getMessage());
        log.setStackTrace(ExceptionUtil.printException(ex));
        log.setCreatedDate(LocalDateTime.now());
        em.persist(log);
    }
}
