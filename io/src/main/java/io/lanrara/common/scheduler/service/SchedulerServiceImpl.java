/*
 * Links each JobTrigger row to an in-memory Quartz job on application start: the ready event calls
 * init, which registers this node, adds the history listener and schedules every trigger, and then
 * start lets them fire. Each trigger's Quartz job and trigger are named by its id as text. The
 * history listener turns that name back into an id to load the row, so the naming in getTriggerKey
 * and the listener must change together. Rescheduling one trigger deletes and rebuilds its job,
 * while pause and resume act only on the live Quartz trigger.
 */
package io.lanrara.common.scheduler.service;

import io.lanrara.common.scheduler.domain.JobTrigger;
import io.lanrara.common.scheduler.domain.JobTriggerHistory;
import io.lanrara.common.scheduler.domain.JobTriggerHistoryImpl;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.util.ExceptionUtil;
import io.lanrara.common.util.LocalDateTimeUtil;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.JobListener;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.listeners.JobListenerSupport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Service;
import org.springframework.util.ClassUtils;

/**
 * Runs the JobTrigger rows on the Quartz scheduler of the program, which keeps its jobs in memory:
 * each trigger is one Quartz job and trigger, both named by the trigger's id.
 */
@Service("rcmSchedulerService")
public class SchedulerServiceImpl implements SchedulerService, ApplicationListener<ApplicationReadyEvent> {

    private static final Logger log = LoggerFactory.getLogger(SchedulerServiceImpl.class);

    @Resource(name = "rcmBatchService")
    protected BatchService batchService;

    @Resource(name = "quartzScheduler")
    protected Scheduler scheduler;

    /**
     * Defaults to admin when the property is absent; it is upper-cased before lookup.
     */
    @Value("${platform.config.application.site.type:admin}")
    protected String siteType;

    /**
     * Writes a history row for each run and moves the trigger's next fire date on.
     */
    private final JobListener historyListener = new JobListenerSupport() {

        @Override
        public String getName() {
            // The listener manager identifies the listener by this name, and init registers it for
            // all jobs.
            return "rcmJobTriggerHistoryListener";
        }

        @Override
        public void jobWasExecuted(JobExecutionContext context, JobExecutionException exception) {
            // The job name is the trigger id as text, for example "42", so a job not scheduled
            // through scheduleJob would fail this parse.
            JobTrigger jobTrigger = batchService.findJobTriggerById(Long.valueOf(context.getJobDetail().getKey().getName()));
            // Quartz gives no next fire time once the trigger is past its end, and asLocalDateTime
            // turns that into null, so the row's next fire date is cleared.
            jobTrigger.setNextFireDate(LocalDateTimeUtil.asLocalDateTime(context.getNextFireTime()));
            batchService.saveJobTrigger(jobTrigger);

            JobTriggerHistory history = new JobTriggerHistoryImpl();
            history.setJobTrigger(jobTrigger);
            history.setStartedDate(LocalDateTimeUtil.asLocalDateTime(context.getFireTime()));
            // The end time is taken when the listener runs, not reported by the job.
            history.setEndedDate(LocalDateTime.now());
            // For example, a 1530 millisecond run is stored as "1530ms".
            history.setExecuteTime(context.getJobRunTime() + "ms");
            history.setResultCode(exception == null ? "SUCCESS" : "FAIL");
            // On success this stores the job's result as text, or null when the job set none; on
            // failure it stores the full stack trace.
            history.setResultDetail(exception == null ? Objects.toString(context.getResult(), null) : ExceptionUtil.printException(exception));
            batchService.saveJobTriggerHistory(history);
        }
    };

    /**
     * Registers this node, then schedules every trigger that is not paused for it.
     */
    @Override
    public void init() throws SchedulerException {
        batchService.saveDefaultSchedulerNode(retrieveSiteType());
        // The listener is added before any job is scheduled or the scheduler starts, so every run
        // gets a history row.
        scheduler.getListenerManager().addJobListener(historyListener);
        // A trigger that cannot be scheduled is logged and skipped, and the rest still run.
        scheduleJobs(batchService.getAllJobTriggers());
    }

    @Override
    public void start() throws SchedulerException {
        // Nothing fires before this call, which onApplicationEvent makes only after init.
        scheduler.start();
    }

    @Override
    public void shutdown() throws SchedulerException {
        scheduler.shutdown();
    }

    @Override
    public void clear() throws SchedulerException {
        // Quartz drops every job and trigger but the JobTrigger rows stay, so scheduleJobs can
        // rebuild them.
        scheduler.clear();
    }

    /**
     * Replaces the trigger's Quartz job: a trigger paused for this node (JobTrigger.isPaused) is only
     * removed; any other runs its JobInfo class on its cron expression within its active period,
     * with its attributes as job data.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void scheduleJob(JobTrigger jobTrigger) throws SchedulerException {
        TriggerKey triggerKey = getTriggerKey(jobTrigger);
        JobKey jobKey = JobKey.jobKey(triggerKey.getName());
        // Deleting first lets the same id be scheduled again without clashing with an existing
        // job, and it also removes the job's trigger.
        scheduler.deleteJob(jobKey);
        // The check comes after the delete, so a paused trigger leaves no Quartz job behind at
        // all.
        if (jobTrigger.isPaused(retrieveSiteType())) {
            return;
        }
        JobDataMap data = new JobDataMap();
        jobTrigger.getJobTriggerAttributes().forEach((name, attribute) -> data.put(name, attribute.getValue()));
        // With a null loader, Spring uses its default class loader, and an unknown class name
        // throws, which scheduleJobs logs.
        Class<? extends Job> jobClass = (Class<? extends Job>) ClassUtils.resolveClassName(jobTrigger.getJobInfo().getClassName(), null);
        // toDate needs both active dates to be set, since it calls atZone on the value.
        scheduler.scheduleJob(JobBuilder.newJob(jobClass).withIdentity(jobKey).usingJobData(data).build(),
                TriggerBuilder.newTrigger().withIdentity(triggerKey)
                        .withSchedule(CronScheduleBuilder.cronSchedule(jobTrigger.getCronExpression()))
                        .startAt(toDate(jobTrigger.getActiveAvailableAt()))
                        .endAt(toDate(jobTrigger.getActiveAvailableUntil()))
                        .build());
    }

    @Override
    public void scheduleJobs(List<JobTrigger> jobs) {
        // A null list schedules nothing.
        for (JobTrigger job : CollectionUtils.emptyIfNull(jobs)) {
            try {
                scheduleJob(job);
            } catch (Exception e) {
                // Any exception, such as a bad cron expression, skips only this trigger.
                log.warn("Job trigger {} could not be scheduled", job.getId(), e);
            }
        }
    }

    @Override
    public void pauseTrigger(JobTrigger jobTrigger) throws SchedulerException {
        // Only the live Quartz trigger is paused; the row is untouched, so a later scheduleJob for
        // it fires again unless its row is paused for this node.
        scheduler.pauseTrigger(getTriggerKey(jobTrigger));
    }

    @Override
    public void resumeTrigger(JobTrigger jobTrigger) throws SchedulerException {
        scheduler.resumeTrigger(getTriggerKey(jobTrigger));
    }

    @Override
    public TriggerKey getTriggerKey(JobTrigger jobTrigger) throws SchedulerException {
        // Uses the default group, and scheduleJob gives the job key the same name.
        return TriggerKey.triggerKey(String.valueOf(jobTrigger.getId()));
    }

    /**
     * The site type property, upper-cased; FRONT when no type matches.
     */
    @Override
    public SiteType retrieveSiteType() {
        return EnumTypeUtil.getEnumType(SiteType.class, siteType.toUpperCase(), SiteType.FRONT);
    }

    @Override
    public void onApplicationEvent(ApplicationReadyEvent applicationReadyEvent) {
        try {
            // Any scheduler failure is rethrown unchecked, so startup fails instead of running
            // without jobs.
            init();
            start();
        } catch (SchedulerException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Date toDate(LocalDateTime dateTime) {
        // Uses the system zone, like LocalDateTimeUtil.asLocalDateTime, so dates read back from
        // Quartz match those written.
        return Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
    }
}
