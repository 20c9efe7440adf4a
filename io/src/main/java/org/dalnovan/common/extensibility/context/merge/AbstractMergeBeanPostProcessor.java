/*
 * Spring bean post-processor base that, when the bean named by targetRef is built, pulls the bean
 * named by sourceRef from the context and copies its items in. The two names come from the setters
 * and the context from ApplicationContextAware. Subclasses call merge from the callback of their
 * stage.
 */
package org.dalnovan.common.extensibility.context.merge;

import java.util.Collection;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Merges the collection or map of the source bean into the target bean of the same kind.
 * Subclasses choose the stage of the target's creation at which it happens.
 */
public abstract class AbstractMergeBeanPostProcessor implements BeanPostProcessor, ApplicationContextAware {

    protected ApplicationContext applicationContext;

    protected String sourceRef;

    protected String targetRef;

    protected Placement placement = Placement.APPEND;

    protected int position;

    /**
     * Any other bean passes through unchanged, as does every bean while targetRef is null. A list
     * grows at its end, so [a, b] plus [c] gives [a, b, c]. A map takes the source entries over
     * equal keys. Mixed kinds throw, which fails the target's creation.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected Object merge(Object bean, String beanName) {
        if (beanName.equals(targetRef)) {
            Object source = applicationContext.getBean(sourceRef);
            if (bean instanceof Collection && source instanceof Collection) {
                ((Collection) bean).addAll((Collection) source);
            } else if (bean instanceof Map && source instanceof Map) {
                ((Map) bean).putAll((Map) source);
            } else {
                throw new IllegalArgumentException("Bean " + sourceRef + " cannot be merged into " + targetRef);
            }
        }
        return bean;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public void setSourceRef(String sourceRef) {
        this.sourceRef = sourceRef;
    }

    public void setTargetRef(String targetRef) {
        this.targetRef = targetRef;
    }

    public void setPlacement(Placement placement) {
        this.placement = placement;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
