/*
 * Declares the persistence operations for the scheduler. It finds job info by class name and
 * triggers by id, period, node or job. It saves triggers, nodes and run histories. It queries
 * nodes by name and site type, by activity or all at once, and removes histories by period.
 */
package io.lanrara.common.scheduler.dao;

import io.lanrara.common.scheduler.domain.JobInfo;
import io.lanrara.common.scheduler.domain.JobTrigger;
import io.lanrara.common.scheduler.domain.JobTriggerHistory;
import io.lanrara.common.scheduler.domain.SchedulerNode;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

public interface BatchDao {

    JobInfo findJobInfoByClassName(String className);

    JobTrigger findJobTriggerById(Long triggerId);

    List<JobTrigger> getJobTriggersByPeriod(Integer period);

    List<JobTrigger> getJobTriggersBySchedulerNode(SchedulerNode schedulerNode);

    List<JobTrigger> getJobTriggersByJobInfo(JobInfo jobInfo);

    void saveJobTrigger(JobTrigger jobTrigger);

    /**
     * Looks a node up by name (the host's MAC address, as JobTrigger.isPaused compares it) and site type.
     */
    SchedulerNode findSchedulerNodeByName(String ipAddress, SiteType siteType);

    /**
     * Pairs with findSchedulerNodeByName, so a node can be looked up by name and site type and
     * then stored.
     */
    void saveSchedulerNode(SchedulerNode schedulerNode);

    List<SchedulerNode> getAllSchedulerNode();

    List<SchedulerNode> getSchedulerNodeByActive(Boolean active);

    void saveJobTriggerHistory(JobTriggerHistory jobTriggerHistory);

    void removeJobTriggerHistoryByPeriod(Integer period);
}
