package io.lanrara.common;

import javax.persistence.EntityManagerFactory;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.orm.jpa.support.OpenEntityManagerInViewInterceptor;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * Keeps one entity manager open on the thread from start to end, as the program does for each
 * web request that its jobs serve.
 */
public class WebRequestScope {

    private final OpenEntityManagerInViewInterceptor interceptor = new OpenEntityManagerInViewInterceptor();

    /**
     * One request object serves both calls, so afterCompletion finds the entity manager that
     * preHandle bound to the thread.
     */
    private final ServletWebRequest request = new ServletWebRequest(new MockHttpServletRequest());

    public WebRequestScope(EntityManagerFactory entityManagerFactory) {
        interceptor.setEntityManagerFactory(entityManagerFactory);
    }

    public void start() {
        interceptor.preHandle(request);
    }

    public void end() {
        // The null exception means the request ended normally.
        interceptor.afterCompletion(request, null);
    }
}
