/*
 * Sequence processor that overrides doActivities only to delegate, unchanged, to the inherited
 * SequenceProcessor behaviour.
 */
package io.lanrara.common.workflow;

import org.dalnovan.common.workflow.SequenceProcessor;

public class ExplicitPrioritySequenceProcessor extends SequenceProcessor {

    @Override
    public ProcessContext doActivities(Object seedData) throws WorkflowException {
        return super.doActivities(seedData);
    }
}
