/*
 * Spring component that stores the context it is handed in a static field, so static code anywhere
 * can read it or fetch beans by name and type.
 */
package org.dalnovan.common.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Gives code that is no bean the program's application context.
 */
@Component
public class ApplicationContextHolder implements ApplicationContextAware {

    /**
     * Stays null until Spring calls setApplicationContext, so getBean throws NullPointerException
     * before then.
     */
    private static ApplicationContext applicationContext;

    public static ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    public static <T> T getBean(String name, Class<T> requiredType) {
        return applicationContext.getBean(name, requiredType);
    }

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }
}
