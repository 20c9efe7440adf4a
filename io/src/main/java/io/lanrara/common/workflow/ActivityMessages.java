/*
 * Accessor pair for attaching a list of activity messages.
 */
package io.lanrara.common.workflow;

import java.util.List;

public interface ActivityMessages {
    List<ActivityMessageDTO> getActivityMessages();
    void setActivityMessages(List<ActivityMessageDTO> activityMessages);
}
