/*
 * Abstract base that holds what every activity shares: an order value, processor and bean names, a
 * rollback handler and a mutable state map. Spring supplies the bean name through BeanNameAware;
 * the rest come from the setters or the constructor.
 */
package org.dalnovan.common.workflow;

import io.lanrara.common.workflow.Activity;
import io.lanrara.common.workflow.ProcessContext;
import io.lanrara.common.workflow.state.ActivityState;
import io.lanrara.common.workflow.state.RollbackHandler;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.BeanNameAware;

/**
 * Base of the activities: their order in the processor, the processor and bean names, and the
 * rollback handler with the state map it is given to undo the activity.
 */
public abstract class BaseActivity<T extends ProcessContext<?>> implements Activity<T>, BeanNameAware {

    protected int order;

    protected String processorName;

    protected String beanName;

    protected RollbackHandler rollbackHandler;

    protected Map<String, ActivityState> stateConfiguration = new HashMap<>();

    public BaseActivity() {
    }

    /**
     * Unboxes the argument, so a null order throws NullPointerException.
     */
    public BaseActivity(Integer order) {
        this.order = order;
    }

    @Override
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setProcessorName(String processorName) {
        this.processorName = processorName;
    }

    @Override
    public String getBeanName() {
        return beanName;
    }

    @Override
    public void setBeanName(String beanName) {
        // SequenceProcessor writes this name into its warning when this activity's rollback fails.
        this.beanName = beanName;
    }

    @Override
    public RollbackHandler getRollbackHandler() {
        // When this is null, SequenceProcessor skips the activity during rollback.
        return rollbackHandler;
    }

    public void setRollbackHandler(RollbackHandler rollbackHandler) {
        this.rollbackHandler = rollbackHandler;
    }

    @Override
    public Map<String, ActivityState> getStateConfiguration() {
        // Returns the live map, which starts empty and is the one SequenceProcessor hands to
        // rollbackState.
        return stateConfiguration;
    }
}
