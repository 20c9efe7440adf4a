/*
 * Defines a scheduled trigger: a cron expression bound to a job and a site type, and optionally to
 * one scheduler node. Soft delete and an availability window come from the parent interfaces. The
 * trigger also carries named extra attributes, run histories, a modified date and a next fire
 * date. The default isPaused method decides whether the current process should skip the trigger.
 */
package io.lanrara.common.scheduler.domain;

import io.lanrara.common.jpa.domain.template.AvailableDatetime;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.IpAddressUtil;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public interface JobTrigger extends Serializable, SoftDelete, AvailableDatetime {

    Long getId();

    void setId(Long id);

    String getName();

    void setName(String name);

    String getCronExpression();

    void setCronExpression(String cronExpression);

    SiteType getSiteType();

    void setSiteType(SiteType siteType);

    JobInfo getJobInfo();

    void setJobInfo(JobInfo jobInfo);

    LocalDateTime getActiveAvailableAt();

    LocalDateTime getActiveAvailableUntil();

    LocalDateTime getModifiedDate();

    void setModifiedDate(LocalDateTime modifiedDate);

    LocalDateTime getNextFireDate();

    void setNextFireDate(LocalDateTime nextFireDate);

    Map<String, JobTriggerAttribute> getJobTriggerAttributes();

    void setJobTriggerAttributes(Map<String, JobTriggerAttribute> jobTriggerAttributes);

    List<JobTriggerHistory> getJobTriggerHistories();

    void setJobTriggerHistories(List<JobTriggerHistory> jobTriggerHistories);

    SchedulerNode getSchedulerNode();

    void setSchedulerNode(SchedulerNode schedulerNode);

    /**
     * Paused when bound to another scheduler node, inactive, expired, or belonging to a different site type.
     */
    default Boolean isPaused(SiteType siteType) {
        // The AND binds tighter than the ORs. A trigger with no node runs anywhere, but a trigger
        // with a node runs only where that node's name equals this host's MAC address. Only the
        // end of the window is checked. An active trigger on this host and site type, with an
        // until of yesterday, is paused; the same trigger whose start is tomorrow is not. Both
        // site types must be non-null, or getType throws a NullPointerException.
        return getSchedulerNode() != null && !StringUtils.equals(getSchedulerNode().getName(), IpAddressUtil.getMacAddress())
                || !isActive()
                || (getActiveAvailableUntil() != null && getActiveAvailableUntil().isBefore(LocalDateTime.now()))
                || !StringUtils.equals(getSiteType().getType(), siteType.getType());
    }
}
