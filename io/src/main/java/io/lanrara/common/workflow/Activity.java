package io.lanrara.common.workflow;

import io.lanrara.common.workflow.state.ActivityState;
import io.lanrara.common.workflow.state.RollbackHandler;

import java.util.Map;

import org.springframework.core.Ordered;

/**
 * One step of a {@link Processor}: it works on the process context and hands it on. Its rollback
 * handler undoes its effects with its state map when a later activity fails.
 */
public interface Activity<T extends ProcessContext<?>> extends Ordered {

    /**
     * The returned context is what the processor hands to the next activity.
     */
    T execute(T context) throws Exception;

    /**
     * Must equal the ActivityConfig bean name, because the spec looks the config up by it.
     */
    String getBeanName();

    /**
     * May be null, and the spec then records no handler class.
     */
    RollbackHandler getRollbackHandler();

    Map<String, ActivityState> getStateConfiguration();
}
