package org.dalnovan.common.workflow;

import io.lanrara.common.workflow.ErrorHandler;
import io.lanrara.common.workflow.ProcessContext;
import io.lanrara.common.workflow.WorkflowException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Logs the activity's error and halts the process: a WorkflowException is rethrown as it is, any
 * other throwable wrapped in one.
 */
@Component("blDefaultErrorHandler")
public class DefaultErrorHandler implements ErrorHandler {

    private static final Logger log = LoggerFactory.getLogger(DefaultErrorHandler.class);

    private String name;

    @Override
    public void handleError(ProcessContext context, Throwable throwable) throws WorkflowException {
        log.error("An error occurred during the workflow", throwable);
        // Always throws, so the processor never goes on after an error. A WorkflowException keeps
        // its own type rather than being wrapped again.
        throw throwable instanceof WorkflowException ? (WorkflowException) throwable : new WorkflowException(throwable);
    }

    @Override
    public void setBeanName(String name) {
        this.name = name;
    }
}
