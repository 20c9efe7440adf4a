/*
 * Runs after each bean is initialized and checks its class for @RegisterExtensionHandler. When the
 * annotation is found, the bean is handed to the named ExtensionManager with the annotation's
 * priority.
 */
package io.lanrara.common.extension;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

/**
 * Registers each bean whose class carries @RegisterExtensionHandler with the manager bean it
 * names. The manager is looked up only when such a bean is initialized.
 */
@Component
public class RegisterExtensionHandlerPostProcessor implements BeanPostProcessor, BeanFactoryAware {
    /**
     * Spring sets this through BeanFactoryAware before this post-processor handles any bean, and
     * it is used only to look up managers.
     */
    private BeanFactory beanFactory;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        // The target class is checked, so a bean wrapped in an AOP proxy is still found by the
        // annotation on its own class.
        RegisterExtensionHandler annotation = AnnotationUtils.findAnnotation(AopUtils.getTargetClass(bean), RegisterExtensionHandler.class);
        if (annotation != null) {
            ExtensionManager<ExtensionHandler> manager = beanFactory.getBean(annotation.manager(), ExtensionManager.class);
            // The object given here, which may be a proxy, is what gets registered; a bean that is
            // not an ExtensionHandler fails with ClassCastException.
            manager.registerHandler((ExtensionHandler) bean, annotation.priority());
        }
        return bean;
    }
}
