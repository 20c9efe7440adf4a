/*
 * Runs two AnnotationBaseProcessor beans, each built from the activity components whose
 * SimpleActivityConfig names it. Each activity appends its bean name to the seed list, so the list
 * itself records which activities ran and in what order. Undo appends a marker built from the
 * state that Saving stored. Each run gets a ResultTrackingProcessContextImpl, which is what lets
 * trackerService.tracking persist a run. Those runs are then searched with TrackerSearchForm
 * inside a transaction, including id-based paging.
 */
package io.lanrara.common.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.lanrara.common.workflow.domain.ProcessorResultTargetEntity;
import io.lanrara.common.workflow.domain.ProcessorResultTracker;
import io.lanrara.common.workflow.domain.ProcessorResultTrackerImpl;
import io.lanrara.common.workflow.service.ProcessorAnalyzer;
import io.lanrara.common.workflow.service.ProcessorResultTrackerService;
import io.lanrara.common.workflow.service.dto.TrackerSearchForm;
import io.lanrara.common.workflow.state.AbstractActivityState;
import io.lanrara.common.workflow.state.ActivityState;
import io.lanrara.common.workflow.state.RollbackHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.dalnovan.common.workflow.BaseActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Component;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Processors built from the activity beans annotated with their name: order, spec, rollback on
 * error, and result tracking.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class WorkflowTest {

    /**
     * These names tie each processor bean, through getProcessorName, to the activities whose
     * processorName matches.
     */
    static final String ORDERED = "wfTestOrdered";
    static final String FAILING = "wfTestFailing";

    public static class TestProcessor extends AnnotationBaseProcessor<List<String>, List<String>> {
        private final String name;

        TestProcessor(String name) {
            this.name = name;
        }

        @Override
        public String getProcessorName() {
            return name;
        }

        @Override
        public ProcessContextFactory<List<String>, List<String>> getProcessContextFactory() {
            // A new context wraps the caller's seed list on every run, and
            // ProcessorResultTrackerImpl's class name is later used as the target entity class
            // name when searching trackers.
            return seed -> new ResultTrackingProcessContextImpl<>(seed, ProcessorResultTrackerImpl.class);
        }
    }

    /** Adds its bean name to the seed list. */
    public static class Recording extends BaseActivity<ProcessContext<List<String>>> {
        @Override
        public ProcessContext<List<String>> execute(ProcessContext<List<String>> context) {
            // The bean name comes from the @Component value, so the seed list ends up holding
            // names such as wfFirst.
            context.getSeedData().add(getBeanName());
            return context;
        }
    }

    /**
     * Second is declared and imported before First, yet the test expects wfFirst to run first, so
     * priority and not declaration order decides the sequence.
     */
    @Component("wfSecond")
    @SimpleActivityConfig(processorName = ORDERED, priority = 2)
    public static class Second extends Recording {
    }

    @Component("wfFirst")
    @SimpleActivityConfig(processorName = ORDERED, priority = 1)
    public static class First extends Recording {
    }

    @Component("wfSaving")
    @SimpleActivityConfig(processorName = FAILING, priority = 1, rollbackHandler = "wfUndo")
    public static class Saving extends Recording {
        @Override
        public ProcessContext<List<String>> execute(ProcessContext<List<String>> context) {
            // The state is stored under "saved" before the name is recorded; Undo later reads that
            // key and its stage SAVED.
            getStateConfiguration().put("saved", new AbstractActivityState<>("SAVED", context.getSeedData()));
            return super.execute(context);
        }
    }

    @Component("wfBroken")
    @SimpleActivityConfig(processorName = FAILING, priority = 2, rollbackHandler = "wfUndo")
    public static class Broken extends Recording {
        @Override
        public ProcessContext<List<String>> execute(ProcessContext<List<String>> context) {
            // It throws before recording anything, so wfBroken never appears in the seed list.
            throw new IllegalStateException("broken");
        }
    }

    @Component("wfUndo")
    public static class Undo implements RollbackHandler<List<String>> {
        @Override
        public void rollbackState(Activity<? extends ProcessContext<List<String>>> activity,
                                  ProcessContext<List<String>> context, Map<String, ActivityState> state) {
            // The test expects exactly one such entry, "undo wfSaving SAVED", which shows the
            // handler receives the state map that Saving filled.
            context.getSeedData().add("undo " + activity.getBeanName() + " " + state.get("saved").getStage());
        }
    }

    @TestConfiguration
    @Import({Second.class, First.class, Saving.class, Broken.class, Undo.class})
    static class Processors {
        @Bean
        public TestProcessor wfTestOrdered() {
            return new TestProcessor(ORDERED);
        }

        @Bean
        public TestProcessor wfTestFailing() {
            return new TestProcessor(FAILING);
        }
    }

    @Resource(name = "wfTestOrdered")
    private TestProcessor ordered;

    @Resource(name = "wfTestFailing")
    private TestProcessor failing;

    @Resource(name = "rcmProcessorResultTrackerService")
    private ProcessorResultTrackerService trackerService;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Test
    public void activitiesRunByPriorityAndTheSpecIsKept() throws Exception {
        // The returned context wraps the same list that was passed in, so its seed data shows the
        // run order.
        ProcessContext<List<String>> context = ordered.doActivities(new ArrayList<>());
        assertEquals(List.of("wfFirst", "wfSecond"), context.getSeedData());

        String spec = ProcessorAnalyzer.get(ORDERED).toString();
        // Checking indexOf >= 0 first makes the test fail when wfFirst is missing; a missing
        // wfSecond gives -1 and fails the comparison. The spec text serves as the failure message.
        assertTrue(spec, spec.indexOf("beanName=wfFirst") >= 0 && spec.indexOf("beanName=wfFirst") < spec.indexOf("beanName=wfSecond"));
    }

    @Test
    public void anErrorGoesToTheHandlerAndRollsBackTheActivitiesBefore() {
        List<String> seed = new ArrayList<>();
        try {
            // If doActivities returns normally, fail() ends the test; the expected path leaves
            // through the catch.
            failing.doActivities(seed);
            fail();
        } catch (WorkflowException e) {
            // assertSame requires the cause's exact class, so a subclass of IllegalStateException
            // would not pass.
            assertSame(IllegalStateException.class, e.getCause().getClass());
        }
        // The caller keeps the seed reference, so after the failure it still shows what ran:
        // Saving recorded its name, then the rollback added its marker.
        assertEquals(List.of("wfSaving", "undo wfSaving SAVED"), seed);
    }

    @Test
    public void aTrackedRunIsWrittenAndFound() throws Exception {
        // The result is assigned straight to the implementation type that the context factory
        // creates, which gives access to the tracking setters.
        ResultTrackingProcessContextImpl<List<String>> context = ordered.doActivities(new ArrayList<>());
        // nanoTime gives an id unlikely to match rows left by earlier runs in the same database.
        long id = System.nanoTime();
        context.setAdditionalTargetEntityIds(new ArrayList<>(List.of(id, id + 1)));
        context.setResultStatus("DONE");
        // The tracker is persisted under ORDERED, which is the workflow name the form searches
        // with.
        trackerService.tracking(ORDERED, context);

        TrackerSearchForm form = new TrackerSearchForm();
        form.setWorkflowName(ORDERED);
        form.setTargetEntityClassName(ProcessorResultTrackerImpl.class.getName());
        form.setTargetEntityId(id);
        // The search and the reads of each tracker's target entity collection run inside one
        // transaction.
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
            List<ProcessorResultTracker> trackers = trackerService.getProcessorResultTrackers(form);
            assertEquals(1, trackers.size());
            assertEquals("DONE", trackers.get(0).getResultStatus());
            // The form searches by id, yet the tracker's listed target entities are expected to
            // hold only id + 1.
            assertEquals(List.of(id + 1), trackers.get(0).getProcessorResultTargetEntities().stream()
                    .map(ProcessorResultTargetEntity::getEntityId).collect(Collectors.toList()));
        });
    }

    @Test
    public void trackersArePagedNewestFirstFromTheLastId() throws Exception {
        // Both runs share one target id, so a single search returns both trackers.
        long id = System.nanoTime();
        // OLDER is tracked before NEWER, so NEWER is the more recent tracker.
        for (String status : List.of("OLDER", "NEWER")) {
            ResultTrackingProcessContextImpl<List<String>> context = ordered.doActivities(new ArrayList<>());
            context.setAdditionalTargetEntityIds(new ArrayList<>(List.of(id)));
            context.setResultStatus(status);
            trackerService.tracking(ORDERED, context);
        }

        TrackerSearchForm form = new TrackerSearchForm();
        form.setTargetEntityClassName(ProcessorResultTrackerImpl.class.getName());
        form.setTargetEntityId(id);
        // With a page size of 1, the first page is expected to hold only the newest tracker.
        form.setPageSize(1);
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
            ProcessorResultTracker newest = trackerService.getProcessorResultTrackers(form).get(0);
            assertEquals("NEWER", newest.getResultStatus());
            // The same form is reused with lastId set to the newest tracker's id, and the next
            // page is expected to hold only the older one.
            form.setLastId(newest.getId());
            assertEquals(List.of("OLDER"), trackerService.getProcessorResultTrackers(form).stream()
                    .map(ProcessorResultTracker::getResultStatus).collect(Collectors.toList()));
        });
    }
}
