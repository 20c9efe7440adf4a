/*
 * Sequence processor whose createContext returns null for every seed, so no context is built.
 */
package io.lanrara.common.workflow;

import org.dalnovan.common.workflow.SequenceProcessor;

public class EmptySequenceProcessor extends SequenceProcessor {
    @Override
    protected ProcessContext createContext(Object seedData) {
        return null;
    }
}
