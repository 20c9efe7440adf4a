/*
 * Abstract process context that holds the seed data and a stop flag, which SequenceProcessor reads
 * after every activity to end the run early. Tracking of the run's target entity, statuses and
 * extra info is left to subclasses as abstract accessors.
 */
package org.dalnovan.common.workflow;

import io.lanrara.common.workflow.ProcessContext;

import java.util.List;
import java.util.Map;

/**
 * Base of the process contexts: the seed data and the stop flag, and the accessors of the result
 * a run leaves for tracking, which the contexts that track results implement.
 */
public abstract class DefaultProcessContextImpl<T> implements ProcessContext<T> {

    private static final long serialVersionUID = 1L;

    protected T seedData;

    protected boolean stopped;

    @Override
    public boolean stopProcess() {
        this.stopped = true;
        // Always returns true, since the flag was just set; no method here clears it.
        return stopped;
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public T getSeedData() {
        return seedData;
    }

    @Override
    public void setSeedData(T seedData) {
        this.seedData = seedData;
    }

    /**
     * These fourteen accessors have no storage here; every concrete context must implement all of
     * them, even one that tracks nothing.
     */
    public abstract Map<String, Object> getAdditionalTrackingInfo();
    public abstract void setAdditionalTrackingInfo(Map<String, Object> additionalTrackingInfo);
    public abstract Class getTargetEntityClass();
    public abstract void setTargetEntityClass(Class targetEntityClass);
    public abstract Long getTargetEntityId();
    public abstract void setTargetEntityId(Long targetEntityId);
    public abstract List<Long> getAdditionalTargetEntityIds();
    public abstract void setAdditionalTargetEntityIds(List<Long> additionalTargetEntityIds);
    public abstract String getPreviousStatus();
    public abstract void setPreviousStatus(String previousStatus);
    public abstract String getResultStatus();
    public abstract void setResultStatus(String resultStatus);
    public abstract String getProcessorResult();
    public abstract void setProcessorResult(String processorResult);
}
