package io.lanrara.common.workflow;

import org.springframework.stereotype.Component;

/**
 * Turns the given throwable into a {@link WorkflowException} and rethrows it. Also sets
 * the stopProcess flag on the {@link ProcessContext}, thereby stopping any further
 * processing.
 * 
 */
@Component("blSilentErrorHandler")
public class SilentErrorHandler implements ErrorHandler {

    private String name;

    @Override
    public void handleError(ProcessContext context, Throwable throwable) throws WorkflowException {
        // Stop is flagged before throwing, so the context records the halt even if the exception
        // is caught higher up.
        context.stopProcess();
        // The original throwable becomes the cause of the WorkflowException.
        throw new WorkflowException(throwable);
    }

    @Override
    public void setBeanName(String name) {
        this.name = name;
    }
}
