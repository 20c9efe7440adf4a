/*
 * Declares the persistence operations for processor result trackers: creating new trackers and
 * target rows, saving a tracker, and listing the trackers that match a search form.
 */
package io.lanrara.common.workflow.dao;

import io.lanrara.common.workflow.domain.ProcessorResultTargetEntity;
import io.lanrara.common.workflow.domain.ProcessorResultTracker;
import io.lanrara.common.workflow.service.dto.TrackerSearchForm;

import java.util.List;

public interface ProcessorResultTrackerDao {
    ProcessorResultTracker create();

    void save(ProcessorResultTracker processorResultTracker);

    ProcessorResultTargetEntity createTargetEntity();

    List<ProcessorResultTracker> getProcessors(TrackerSearchForm searchForm);
}
