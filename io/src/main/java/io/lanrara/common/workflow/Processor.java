package io.lanrara.common.workflow;

import java.util.List;

/**
 * Implementations of this class represent the means by which {@link Activity}s are
 * executed.
 * <p>
 * Each Processor needs to also maintain a reference to a <b>defaultErrorHandler</b> which
 * it executes in the cases where an {@link Activity} instance returns null for its specific 
 * {@link ErrorHandler}.
 * </p><p>
 * Each Processor also needs to have the ability to accept multiple "types" of seed
 * data objects via the overloaded doActivities() method.  When one using
 * this interface passes in seed data, it will create a "context" object that
 * is used by the {@link Activity} instances to hold the data. The seed data will
 * be transferred to the context object, but the data types used in this interface
 * may not be the same as the type in the context object. The implementation
 * can transfer this data however it deems necessary.</p>
 * 
 * 
 */
public interface Processor<U, T>  {
    
    /**
     * Reports whether this processor can run the given activity.
     */
    public boolean supports(Activity<? extends ProcessContext<U>> activity);
    /**
     * The no-argument form runs the activities with no seed data supplied.
     */
    public <P extends ProcessContext<U>> P doActivities() throws WorkflowException;
    /**
     * seedData is turned into a context through the ProcessContextFactory; U and T may differ.
     */
    public <P extends ProcessContext<U>> P doActivities(T seedData) throws WorkflowException;
    public void setActivities(List<Activity<ProcessContext<U>>> activities);
    /**
     * Used when an activity supplies no error handler of its own.
     */
    public void setDefaultErrorHandler(ErrorHandler blSilentErrorHandler);
    /**
     * Must be set before doActivities(T) can build a context from seed data.
     */
    public void setProcessContextFactory(ProcessContextFactory<U, T> processContextFactory);
}
