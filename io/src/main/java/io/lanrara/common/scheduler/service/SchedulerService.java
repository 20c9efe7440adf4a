/*
 * Declares control of a Quartz scheduler: lifecycle calls to initialise, start, shut down and
 * clear it, plus scheduling, pausing and resuming jobs described by JobTrigger and resolving their
 * Quartz TriggerKey.
 */
package io.lanrara.common.scheduler.service;

import io.lanrara.common.scheduler.domain.JobTrigger;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

import org.quartz.SchedulerException;
import org.quartz.TriggerKey;

public interface SchedulerService {

    public void init() throws SchedulerException;

    public void start() throws SchedulerException;

    public void shutdown() throws SchedulerException;

    public void clear() throws SchedulerException;

    public void scheduleJob(JobTrigger jobTrigger) throws SchedulerException;

    /**
     * Unlike scheduleJob, the list form declares no SchedulerException, so its failures cannot
     * reach callers as that checked exception.
     */
    public void scheduleJobs(List<JobTrigger> jobs);

    public void pauseTrigger(JobTrigger jobTrigger) throws SchedulerException;

    public void resumeTrigger(JobTrigger jobTrigger) throws SchedulerException;

    public TriggerKey getTriggerKey(JobTrigger jobTrigger) throws SchedulerException;

    public SiteType retrieveSiteType();

}
