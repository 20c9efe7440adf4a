/*
 * Contract for undoing an activity's effects on a process context, using a map of named
 * ActivityState entries. A failure raises RollbackFailureException.
 */
package io.lanrara.common.workflow.state;

import io.lanrara.common.workflow.Activity;
import io.lanrara.common.workflow.ProcessContext;

import java.util.Map;

public interface RollbackHandler<T> {

    public void rollbackState(Activity<? extends ProcessContext<T>> activity,
                              ProcessContext<T> context,
                              Map<String, ActivityState> stateConfiguration)
            throws RollbackFailureException;

}
