package io.lanrara.common.workflow.service;

import io.lanrara.common.workflow.ProcessContext;
import io.lanrara.common.workflow.domain.ProcessorResultTracker;
import io.lanrara.common.workflow.service.dto.TrackerSearchForm;

import java.util.List;


/** Manages processor result tracking lifecycle. */
public interface ProcessorResultTrackerService {

  /**
   * Tracking process results which implemented ResultTrackingProcessContextImpl.
   *
   * @param workflowName bean name of the processor
   * @param context {@link org.dalnovan.common.workflow.ProcessContext}
   */
  void tracking(String workflowName, ProcessContext context);

  /**
   * Returns list of the trackers.
   *
   * @param searchForm filter form
   * @return trackers
   */
  List<ProcessorResultTracker> getProcessorResultTrackers(TrackerSearchForm searchForm);
}
