/*
 * Runs triggers through the program's Quartz scheduler, with RecordingJob as the job class.
 * saveTrigger stores a JobInfo naming that class and a trigger firing every second from a minute
 * ago to a day ahead, for the site type the scheduler service reports, and gives the trigger a run
 * attribute that reaches the job through its merged data map. Tests then schedule, pause or init,
 * and poll with await, either RecordingJob.RUNS or the trigger's history rows, for about five
 * seconds. clearScheduler clears the scheduler after each test.
 */
package io.lanrara.common.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.scheduler.domain.JobInfo;
import io.lanrara.common.scheduler.domain.JobInfoImpl;
import io.lanrara.common.scheduler.domain.JobTrigger;
import io.lanrara.common.scheduler.domain.JobTriggerAttribute;
import io.lanrara.common.scheduler.domain.JobTriggerAttributeImpl;
import io.lanrara.common.scheduler.domain.JobTriggerHistory;
import io.lanrara.common.scheduler.domain.JobTriggerHistoryImpl;
import io.lanrara.common.scheduler.domain.JobTriggerImpl;
import io.lanrara.common.scheduler.service.BatchService;
import io.lanrara.common.scheduler.service.SchedulerService;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.common.util.IpAddressUtil;

import java.time.LocalDateTime;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Triggers saved in T_JOB_TRIGGER run their job on the program's Quartz scheduler and leave a
 * history of each run.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class SchedulerTest {

    /**
     * Notes the "run" value of the trigger it runs for and returns it, or fails when it starts
     * with "fail".
     */
    public static class RecordingJob implements Job {
        /**
         * The set is static and concurrent because Quartz creates job instances itself and runs
         * them on its own threads, so the runs can only be read through shared state. Entries stay
         * in the set, and random run values keep tests from seeing each other's entries.
         */
        static final Set<String> RUNS = ConcurrentHashMap.newKeySet();

        @Override
        public void execute(JobExecutionContext context) throws JobExecutionException {
            // The run value is the trigger attribute saved with the same name.
            String run = context.getMergedJobDataMap().getString("run");
            RUNS.add(run);
            // The run is recorded before the check, so a failing run still appears in RUNS.
            if (run.startsWith("fail")) {
                throw new JobExecutionException("failed " + run);
            }
            // The result set here is what the successful history's detail holds, as the first test
            // checks.
            context.setResult(run);
        }
    }

    @Resource(name = "rcmSchedulerService")
    private SchedulerService schedulerService;

    @Resource(name = "rcmBatchService")
    private BatchService batchService;

    @Resource(name = "quartzScheduler")
    private Scheduler scheduler;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager entityManager;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @After
    public void clearScheduler() throws Exception {
        // Clears the scheduler after each test, so triggers firing every second do not carry into
        // the next test.
        schedulerService.clear();
    }

    @Test
    public void triggerRunsItsJobAndLeavesHistory() throws Exception {
        String run = UUID.randomUUID().toString();
        JobTrigger trigger = saveTrigger(run, t -> { });
        schedulerService.scheduleJob(trigger);

        // With a trigger firing every second, the first run normally shows up within await's five
        // seconds.
        JobTriggerHistory history = awaitHistory(trigger);
        assertEquals("SUCCESS", history.getResultCode());
        assertEquals(run, history.getResultDetail());
        assertFalse(history.getEndedDate().isBefore(history.getStartedDate()));
        // Scheduling stores the trigger's next fire date, read back through the batch service.
        assertNotNull(batchService.findJobTriggerById(trigger.getId()).getNextFireDate());
    }

    @Test
    public void failedRunLeavesItsErrorInHistory() throws Exception {
        String run = "fail-" + UUID.randomUUID();
        JobTrigger trigger = saveTrigger(run, t -> { });
        schedulerService.scheduleJob(trigger);

        JobTriggerHistory history = awaitHistory(trigger);
        assertEquals("FAIL", history.getResultCode());
        // contains, not equals, since the detail holds the exception's message within more text.
        assertTrue(history.getResultDetail().contains("failed " + run));
    }

    @Test
    public void pausedTriggerRunsOnlyAfterResume() throws Exception {
        String run = UUID.randomUUID().toString();
        // The trigger becomes available one second from now, so it cannot fire before pauseTrigger
        // runs. The 2.5 second sleep spans moments when it would otherwise have fired.
        JobTrigger trigger = saveTrigger(run, t -> t.setAvailableAt(LocalDateTime.now().plusSeconds(1)));
        schedulerService.scheduleJob(trigger);
        schedulerService.pauseTrigger(trigger);

        Thread.sleep(2500);
        assertFalse(RecordingJob.RUNS.contains(run));
        schedulerService.resumeTrigger(trigger);
        assertTrue(await(() -> RecordingJob.RUNS.contains(run)));
    }

    @Test
    public void initRegistersTheNodeAndSchedulesOnlyTriggersInTheirPeriod() throws Exception {
        JobTrigger active = saveTrigger(UUID.randomUUID().toString(), t -> { });
        // A trigger whose period ended a minute ago must be skipped by init, while the active one
        // gets scheduled.
        JobTrigger ended = saveTrigger(UUID.randomUUID().toString(), t -> t.setAvailableUntil(LocalDateTime.now().minusMinutes(1)));
        schedulerService.init();

        assertTrue(scheduler.checkExists(schedulerService.getTriggerKey(active)));
        assertFalse(scheduler.checkExists(schedulerService.getTriggerKey(ended)));
        // init also records this node, under its MAC address and site type, as active.
        assertTrue(batchService.findSchedulerNodeByName(IpAddressUtil.getMacAddress(), schedulerService.retrieveSiteType()).isActive());
    }

    @Test
    public void historyOlderThanThePeriodIsRemoved() {
        JobTrigger trigger = saveTrigger(UUID.randomUUID().toString(), t -> { });
        JobTriggerHistory old = saveHistory(trigger, LocalDateTime.now().minusDays(10));
        JobTriggerHistory recent = saveHistory(trigger, LocalDateTime.now().minusDays(1));
        // With a 7-day period, the history started 10 days ago is removed and the one from 1 day
        // ago is kept.
        batchService.removeJobTriggerHistoryByPeriod(7);

        assertNull(entityManager.find(JobTriggerHistoryImpl.class, old.getId()));
        assertNotNull(entityManager.find(JobTriggerHistoryImpl.class, recent.getId()));
    }

    private JobTrigger saveTrigger(String run, Consumer<JobTrigger> setup) {
        // Everything is built in one transaction. The JobInfo is saved first so the trigger refers
        // to a persisted row, and setup runs after the defaults so it can override them before the
        // trigger is saved.
        return new TransactionTemplate(transactionManager).execute(status -> {
            JobInfo jobInfo = new JobInfoImpl();
            jobInfo.setName("Recording job");
            jobInfo.setClassName(RecordingJob.class.getName());
            JobTrigger trigger = new JobTriggerImpl();
            trigger.setName("Every second");
            trigger.setJobInfo(entityManager.save(jobInfo, true));
            // Quartz cron with a seconds field; this expression fires every second.
            trigger.setCronExpression("* * * * * ?");
            trigger.setSiteType(schedulerService.retrieveSiteType());
            trigger.setAvailableAt(LocalDateTime.now().minusMinutes(1));
            trigger.setAvailableUntil(LocalDateTime.now().plusDays(1));
            JobTriggerAttribute attribute = new JobTriggerAttributeImpl();
            attribute.setName("run");
            attribute.setValue(run);
            attribute.setJobTrigger(trigger);
            // The attribute is linked on both sides, its back reference and the trigger's map
            // keyed by the same name the job reads.
            trigger.getJobTriggerAttributes().put("run", attribute);
            setup.accept(trigger);
            batchService.saveJobTrigger(trigger);
            return trigger;
        });
    }

    private JobTriggerHistory saveHistory(JobTrigger trigger, LocalDateTime startedDate) {
        // Only the trigger and start date are set, which is all that removal by period looks at
        // here.
        JobTriggerHistory history = new JobTriggerHistoryImpl();
        history.setJobTrigger(trigger);
        history.setStartedDate(startedDate);
        batchService.saveJobTriggerHistory(history);
        return history;
    }

    private JobTriggerHistory awaitHistory(JobTrigger trigger) throws InterruptedException {
        // The query is rebuilt on each call, so every poll sees new rows; await treats null as no
        // history yet.
        Supplier<JobTriggerHistory> history = () -> CollectionUtil.getElement(entityManager
                .createQuery("from JobTriggerHistoryImpl h where h.jobTrigger.id = ?1", JobTriggerHistory.class)
                .setParameter(1, trigger.getId()).getResultList());
        assertTrue(await(() -> history.get() != null));
        return history.get();
    }

    /**
     * Checks up to 50 times, 100 ms apart, about five seconds, then returns one last check so that
     * a late success still counts.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }
}
