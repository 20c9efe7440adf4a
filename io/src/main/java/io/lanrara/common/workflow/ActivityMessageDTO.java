package io.lanrara.common.workflow;

import io.lanrara.common.workflow.exception.AbstractErrorBaseDTO;

/**
 * A message an activity leaves, with its error and status.
 */
public class ActivityMessageDTO extends AbstractErrorBaseDTO<ActivityMessageDTO> {

    /**
     * Kept fixed, because changing it makes previously serialized messages fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
}
