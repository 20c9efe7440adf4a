package io.lanrara.common.workflow;

import java.io.Serializable;

/**
 * When activities are executed, they take an object of this type as a common container
 * for the data needed by the activity and as a way for the activity to persist its 
 * data. 
 *
 */
public interface ProcessContext<T> extends Serializable {

    /**
     * stopProcess requests a halt; isStopped reports whether one was requested.
     */
    public boolean stopProcess();
    public boolean isStopped();
    public T getSeedData();
    public void setSeedData(T seedData);
}
