/*
 * Processor that runs its activities in list order on one process context, which the factory
 * builds from the seed data. Each activity's return value becomes the context for the next one,
 * and a stopped context ends the run after the current activity. When an activity throws, the
 * activities that finished before it are rolled back and the error handler decides what happens
 * next. The final context is returned, cast to the caller's type.
 */
package org.dalnovan.common.workflow;

import io.lanrara.common.workflow.Activity;
import io.lanrara.common.workflow.ErrorHandler;
import io.lanrara.common.workflow.ProcessContext;
import io.lanrara.common.workflow.ProcessContextFactory;
import io.lanrara.common.workflow.Processor;
import io.lanrara.common.workflow.WorkflowException;
import io.lanrara.common.workflow.state.RollbackFailureException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.core.OrderComparator;

/**
 * Runs its activities one after the other on the context built from the seed data, until the
 * context is stopped. When an activity throws, the activities that ran before it are rolled back
 * through their rollback handlers, last first, and the error goes to the default error handler.
 */
public class SequenceProcessor<U, T> implements Processor<U, T>, ApplicationListener<ContextRefreshedEvent> {

    private static final Logger log = LoggerFactory.getLogger(SequenceProcessor.class);

    protected List<Activity<ProcessContext<U>>> activities = new ArrayList<>();

    protected ErrorHandler defaultErrorHandler;

    protected ProcessContextFactory<U, T> processContextFactory;

    /**
     * Puts the activities in their order once the context is up.
     */
    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // Sorts in place, so the list given to setActivities must support sort; activities set
        // after the refresh stay in the order they were given.
        OrderComparator.sort(activities);
    }

    @Override
    public boolean supports(Activity<? extends ProcessContext<U>> activity) {
        return true;
    }

    @Override
    public <P extends ProcessContext<U>> P doActivities() throws WorkflowException {
        // Runs with a null seed, which is passed on to the factory as it is.
        return doActivities(null);
    }

    @Override
    public <P extends ProcessContext<U>> P doActivities(T seedData) throws WorkflowException {
        ProcessContext<U> context = createContext(seedData);
        LinkedList<Activity<ProcessContext<U>>> done = new LinkedList<>();
        for (Activity<ProcessContext<U>> activity : activities) {
            try {
                context = activity.execute(context);
                // Adding at the front keeps done newest first. For example, if A and B succeed and
                // C throws, done is [B, A], and C itself is not rolled back.
                done.addFirst(activity);
            } catch (Throwable throwable) {
                rollback(done, context);
                // If the handler returns instead of throwing, the loop goes on with the next
                // activity unless the context is stopped.
                getDefaultErrorHandler().handleError(context, throwable);
            }
            if (context.isStopped()) {
                break;
            }
        }
        // This is an unchecked cast, so a P that the context is not fails with ClassCastException
        // in the caller.
        return (P) context;
    }

    protected void rollback(List<Activity<ProcessContext<U>>> done, ProcessContext<U> context) {
        for (Activity<ProcessContext<U>> activity : done) {
            if (activity.getRollbackHandler() != null) {
                try {
                    activity.getRollbackHandler().rollbackState(activity, context, activity.getStateConfiguration());
                } catch (RollbackFailureException e) {
                    log.warn("Rollback of " + activity.getBeanName() + " failed", e);
                }
            }
        }
    }

    protected ProcessContext<U> createContext(T seedData) throws WorkflowException {
        return processContextFactory.createContext(seedData);
    }

    @Override
    public void setActivities(List<Activity<ProcessContext<U>>> activities) {
        this.activities = activities;
    }

    public ErrorHandler getDefaultErrorHandler() {
        return defaultErrorHandler;
    }

    @Override
    public void setDefaultErrorHandler(ErrorHandler defaultErrorHandler) {
        this.defaultErrorHandler = defaultErrorHandler;
    }

    public ProcessContextFactory<U, T> getProcessContextFactory() {
        return processContextFactory;
    }

    @Override
    public void setProcessContextFactory(ProcessContextFactory<U, T> processContextFactory) {
        this.processContextFactory = processContextFactory;
    }
}
