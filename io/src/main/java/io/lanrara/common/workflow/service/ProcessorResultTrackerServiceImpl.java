/*
 * Records a workflow run's outcome as one tracker row with child rows for extra target entity IDs,
 * and lists saved trackers through the DAO. tracking acts only on a
 * ResultTrackingProcessContextImpl that asks to be tracked. It copies the target class name,
 * workflow name, entity ID, both statuses and the JSON extra info onto a new tracker, attaches the
 * children and then saves once. Any exception on that path is logged as warnings and not rethrown.
 */
package io.lanrara.common.workflow.service;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.workflow.ProcessContext;
import io.lanrara.common.workflow.ResultTrackingProcessContextImpl;
import io.lanrara.common.workflow.dao.ProcessorResultTrackerDao;
import io.lanrara.common.workflow.domain.ProcessorResultTargetEntity;
import io.lanrara.common.workflow.domain.ProcessorResultTracker;
import io.lanrara.common.workflow.service.dto.TrackerSearchForm;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmProcessorResultTrackerService")
public class ProcessorResultTrackerServiceImpl
    implements ProcessorResultTrackerService {

  private static final Logger log = LoggerFactory.getLogger(ProcessorResultTrackerServiceImpl.class);

  @Resource(name = "rcmProcessorResultTrackerDao")
  protected ProcessorResultTrackerDao dao;

  @Resource(name = "rcmTransactionManager")
  protected PlatformTransactionManager transactionManager;

  @Override
  @Transactional("rcmTransactionManager")
  public void tracking(String workflowName, ProcessContext context) {
    if (context instanceof ResultTrackingProcessContextImpl) {
      ResultTrackingProcessContextImpl processContext =
          (ResultTrackingProcessContextImpl) context;

      // When the context does not ask for tracking, nothing is created or saved and nothing is
      // logged.
      if (processContext.shouldTrackingProcess()) {

        // Every exception from building or saving is caught below, so the caller never gets an
        // exception from this block.
        try {
          ProcessorResultTracker tracker = dao.create();
          tracker.setEntityClassName(processContext.getTargetEntityClass().getName());
          tracker.setWorkflowName(workflowName);
          tracker.setEntityId(processContext.getTargetEntityId());
          tracker.setPreviousStatus(processContext.getPreviousStatus());
          tracker.setResultStatus(processContext.getResultStatus());
          tracker.setAdditionalInfo(processContext.getAdditionalTrackingInfoToJson());

          if (CollectionUtils.isNotEmpty(processContext.getAdditionalTargetEntityIds())) {
            for (Object value : processContext.getAdditionalTargetEntityIds()) {
              // Only Long entries become child rows; nulls and other types, such as an Integer 8,
              // are skipped without a log.
              if (value != null && value instanceof Long) {
                Long id = (Long) value;

                // The main target ID is not repeated as a child. For target 7 and extra IDs [7, 8,
                // 8], two children with ID 8 are made, because duplicates among the extras are not
                // removed.
                if (!id.equals(processContext.getTargetEntityId())) {
                  ProcessorResultTargetEntity entity = dao.createTargetEntity();
                  // Both sides of the link are set before the single save below.
                  entity.setProcessorResultTracker(tracker);
                  entity.setEntityId(id);
                  tracker.getProcessorResultTargetEntities().add(entity);
                }
              }
            }
          }

          dao.save(tracker);
        } catch (Exception ex) {
          // The message and detail message come from the ErrorDTO built from the exception.
          ErrorDTO error = new ErrorDTO(ex);
          log.warn("Error occurred during save processor result tracking informations.");
          log.warn(error.getMessage());
          log.warn(error.getDetailMessage());
        }
      }
    } else {
      log.debug("None of ResultTrackingProcessContextImpl. Just skipping");
    }
  }

  @Override
  public List<ProcessorResultTracker> getProcessorResultTrackers(TrackerSearchForm searchForm) {
    // All filtering and paging by the form's fields happens in the DAO.
    return dao.getProcessors(searchForm);
  }
}
