/*
 * Spring MVC exception resolver that passes each exception it sees to an optional database log
 * service and then resolves it with the mapping rules inherited from
 * SimpleMappingExceptionResolver. Logging runs only when the flag is on and a service bean is
 * wired.
 */
package io.lanrara.common.exception.resolver;

import io.lanrara.common.exception.service.DatabaseExceptionLogService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.SimpleMappingExceptionResolver;

@Component("rcmExceptionResolver")
public class CommonExceptionResolver extends SimpleMappingExceptionResolver {

    public CommonExceptionResolver() {
        // Ahead of Spring's own resolvers, which answer most exceptions and would leave this one
        // none to log.
        setOrder(Ordered.HIGHEST_PRECEDENCE);
    }

    /**
     * When Spring builds the bean, a missing property resolves to true; the false initializer
     * holds only for instances created outside Spring.
     */
    @Value("${platform.config.common.exception.log.use.database:true}")
    protected boolean useDatabaseLogger = false;

    /**
     * Optional, so this stays null when no such bean exists and logging is then skipped.
     */
    @Autowired(required = false)
    protected DatabaseExceptionLogService databaseExceptionLogService;

    @Override
    public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {

        // Logging comes first, so it happens even when the superclass finds no mapping and returns
        // null.
        this.logIntoDatabase(request, response, handler, ex);

        return super.resolveException(request, response, handler, ex);
    }

    protected void logIntoDatabase(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {

        if (useDatabaseLogger && databaseExceptionLogService != null) {
            databaseExceptionLogService.log(request, response, handler, ex);
        }
    }

    /**
     * Same as the setter but returns this, so it can be chained during construction.
     */
    public CommonExceptionResolver withUseDatabaseLogger(boolean useDatabaseLogger) {
        this.useDatabaseLogger = useDatabaseLogger;
        return this;
    }

    public boolean isUseDatabaseLogger() {
        return useDatabaseLogger;
    }

    public void setUseDatabaseLogger(final boolean useDatabaseLogger) {
        this.useDatabaseLogger = useDatabaseLogger;
    }

    public DatabaseExceptionLogService getDatabaseExceptionLogService() {
        return databaseExceptionLogService;
    }

    public void setDatabaseExceptionLogService(final DatabaseExceptionLogService databaseExceptionLogService) {
        this.databaseExceptionLogService = databaseExceptionLogService;
    }
}
