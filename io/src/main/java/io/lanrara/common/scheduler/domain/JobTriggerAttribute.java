/*
 * Describes one named string value attached to a JobTrigger, with its own id and a back-reference
 * to the owning trigger.
 */
package io.lanrara.common.scheduler.domain;

import java.io.Serializable;

public interface JobTriggerAttribute extends Serializable {

    Long getId();

    void setId(Long id);

    String getName();

    void setName(String name);

    String getValue();

    void setValue(String value);

    JobTrigger getJobTrigger();

    void setJobTrigger(JobTrigger jobTrigger);

}
