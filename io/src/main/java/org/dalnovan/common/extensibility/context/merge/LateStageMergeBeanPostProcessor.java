package org.dalnovan.common.extensibility.context.merge;

import org.springframework.beans.BeansException;

/**
 * Merges into the target bean after it has been initialized.
 */
public class LateStageMergeBeanPostProcessor extends AbstractMergeBeanPostProcessor {

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        // Runs after initialization, so the target's own init code sees only its own items.
        return merge(bean, beanName);
    }
}
