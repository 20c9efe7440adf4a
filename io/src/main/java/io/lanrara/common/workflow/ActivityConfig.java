package io.lanrara.common.workflow;

import org.apache.commons.lang3.StringUtils;

/**
 * An activity bean with its {@link SimpleActivityConfig}, as ProcessorHolder keeps it. Its name is
 * the bean name the processor looks the activity up by.
 */
public class ActivityConfig {

    private final String beanName;

    private final SimpleActivityConfig config;

    public ActivityConfig(String beanName, SimpleActivityConfig config) {
        this.beanName = beanName;
        this.config = config;
    }

    public String getBeanName() {
        return beanName;
    }

    /**
     * Same value as getBeanName. getBeanObject looks the bean up by this name.
     */
    public String getName() {
        return beanName;
    }

    public String getDescription() {
        return config.description();
    }

    /**
     * Becomes the activity's order through setOrder when the processor loads it.
     */
    public int getPriority() {
        return config.priority();
    }

    /**
     * Null when the annotation names no rollback handler.
     */
    public String getRollbackHandler() {
        return StringUtils.defaultIfEmpty(config.rollbackHandler(), null);
    }
}
