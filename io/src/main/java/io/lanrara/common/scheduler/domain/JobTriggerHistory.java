/*
 * Records one run of a JobTrigger: start and end timestamps, an execution time as text, a result
 * code and detail, and the owning trigger. BatchDao saves these one at a time and removes them by
 * period.
 */
package io.lanrara.common.scheduler.domain;

import java.io.Serializable;
import java.time.LocalDateTime;

public interface JobTriggerHistory extends Serializable {

    Long getId();

    void setId(Long id);

    LocalDateTime getStartedDate();

    void setStartedDate(LocalDateTime startedDate);

    LocalDateTime getEndedDate();

    void setEndedDate(LocalDateTime endedDate);

    String getExecuteTime();

    void setExecuteTime(String executeTime);

    String getResultCode();

    void setResultCode(String resultCode);

    String getResultDetail();

    void setResultDetail(String resultDetail);

    JobTrigger getJobTrigger();

    void setJobTrigger(JobTrigger jobTrigger);

}
