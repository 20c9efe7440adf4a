package io.lanrara.common.workflow;

import org.springframework.beans.factory.BeanNameAware;

/**
 * <p>Implementations of this class are responsible for handling errors thrown by 
 * the execution of an {@link Activity} in a {@link Processor}. Implementations can
 * choose to either allow {@link Activity}s to continue (by not propagating the error
 * up the stack) thereby allowing the process to continue or by allowing the error to
 * propagate (perhaps at first wrapping it in a runtime exception) thereby halting 
 * the process.</p>
 * <p>
 * In addition to the boolean continue behavior, implementations of this interface
 * have access to the {@link ProcessContext} object so that they can choose to set
 * the <b>stopProcess</b> boolean if they so desire.
 * </p>
 * <p>
 * Implementations can be attached to {@link Processor}s by using the public
 * setter or by using methods on {@link Activity} instances at the time of 
 * configuration.
 * </p>
 */
public interface ErrorHandler extends BeanNameAware {

    /**
     * Implementations either return to let the process continue, or throw to halt it; they may
     * also call stopProcess on the context first.
     */
    public void handleError(ProcessContext context, Throwable throwable) throws WorkflowException;
    
}
