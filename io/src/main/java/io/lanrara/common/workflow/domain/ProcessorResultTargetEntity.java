/*
 * Describes one extra target entity id recorded against a tracker, with its own id and a link back
 * to that tracker.
 */
package io.lanrara.common.workflow.domain;

import java.io.Serializable;

public interface ProcessorResultTargetEntity extends Serializable {

    Long getId();

    void setId(Long id);

    ProcessorResultTracker getProcessorResultTracker();

    void setProcessorResultTracker(ProcessorResultTracker processorResultTracker);

    Long getEntityId();

    void setEntityId(Long id);
}
