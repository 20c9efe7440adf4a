/*
 * Declares the persistence operations behind batch scheduling. It covers looking up job
 * definitions by job class name, reading and saving job triggers filtered by period, job or
 * scheduler node, managing scheduler nodes per site type, and saving or pruning trigger history.
 */
package io.lanrara.common.scheduler.service;

import io.lanrara.common.scheduler.domain.JobInfo;
import io.lanrara.common.scheduler.domain.JobTrigger;
import io.lanrara.common.scheduler.domain.JobTriggerHistory;
import io.lanrara.common.scheduler.domain.SchedulerNode;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

public interface BatchService {
    public JobInfo findJobInfoByClassName(String jobClass);

    public JobTrigger findJobTriggerById(Long id);

    public void saveJobTrigger(JobTrigger jobTrigger);

    public List<JobTrigger> getAllJobTriggers();

    public List<JobTrigger> getJobTriggersByPeriod(Integer period);

    public List<JobTrigger> getJobTriggersByJobInfo(JobInfo jobInfo);

    public List<JobTrigger> getJobTriggersBySchedulerNode(SchedulerNode node);

    public SchedulerNode findSchedulerNodeByName(String name, SiteType siteType);

    public List<SchedulerNode> getAllSchedulerNode();

    public List<SchedulerNode> getSchedulerNodeByActive(Boolean active);

    public void saveSchedulerNode(SchedulerNode node);

    public void saveDefaultSchedulerNode(SiteType siteType);

    public void saveJobTriggerHistory(JobTriggerHistory history);

    /**
     * Pruning is keyed by the same Integer period that getJobTriggersByPeriod uses for filtering.
     */
    public void removeJobTriggerHistoryByPeriod(Integer period);
}
