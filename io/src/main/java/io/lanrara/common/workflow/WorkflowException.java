package io.lanrara.common.workflow;

import io.lanrara.common.exception.ErrorTypeException;
import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.workflow.exception.WorkflowErrorType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity 에서 의도된 오류가 발생할 경우에 에러 처리를 위해 해당 exception 을 사용하면 된다.
 * 에러 처리 작업은 ErrorHandler 에서 구현하면 된다.
 */
public class WorkflowException extends ErrorTypeException {

    private static final Logger log = LoggerFactory.getLogger(WorkflowException.class);

    /**
     * 직렬화 버전
     */
    private static final long serialVersionUID = 1L;

    /**
     * Optional entity attached through withEntity for the error handler; it is null unless set.
     */
    private Object entity;

    protected WorkflowErrorType errorType;

    /** 명시적으로 예외처리를 수행할 때 사용된다.
     *
     * @param message
     * @param cause
     */
    public WorkflowException(String message, Throwable cause) {
        // Constructors that take only a message or an ErrorDTO leave errorType null, so
        // getErrorType returns null for them.
        super(message, cause);
    }

    public WorkflowException(WorkflowErrorType errorType) {
        super(errorType);
        this.errorType = errorType;
    }

    /** 표준오류처리 규약에 따른 구현체 처리.
     *
     * @param message
     * @param error
     */
    public WorkflowException(final String message, final ErrorDTO error) {
        super(message, error);
    }

    public WorkflowException(WorkflowErrorType errorType, Throwable cause) {
        super(errorType, cause);
        this.errorType = errorType;
    }

    public WorkflowException(final ErrorDTO error) {
        // The parent is built from the message only, and the given ErrorDTO is assigned afterward
        // to the inherited error field.
        super(error.getMessage());
        this.error = error;
    }

    public WorkflowException(Throwable cause) {
        // A bare cause is mapped to INTERNAL_SERVER_ERROR in the parent, and this class's
        // errorType field is set to match.
        super(WorkflowErrorType.INTERNAL_SERVER_ERROR, cause);
        this.errorType = WorkflowErrorType.INTERNAL_SERVER_ERROR;
    }

    public WorkflowException(String message) {
        super(message);
    }

    public WorkflowException(final WorkflowErrorType workflowErrorType, final String addedMessage) {
        super(workflowErrorType, addedMessage);
        this.errorType = workflowErrorType;
    }

    /**
     * Returns this, so an entity can be attached inline where the exception is thrown.
     */
    public WorkflowException withEntity(Object entity) {
        this.entity = entity;
        return this;
    }

    public WorkflowErrorType getWorkflowErrorType() {
        return errorType;
    }

    public Object getEntity() {
        return entity;
    }

    /**
     * Overrides the parent's getter with the narrower WorkflowErrorType and returns only this
     * class's field.
     */
    @Override
    public WorkflowErrorType getErrorType() {
        return errorType;
    }
}
