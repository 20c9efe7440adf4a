/*
 * Defines the record of one workflow run: which workflow ran, against which entity class and id,
 * the status before and after, free-form extra information, an external sync flag, and any further
 * target entities. It also takes on the platform's essential-entity, site and soft-delete
 * contracts.
 */
package io.lanrara.common.workflow.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.util.List;

public interface ProcessorResultTracker extends EssentialEntity, SiteAware, SoftDelete {
    public String getWorkflowName();

    public void setWorkflowName(String workflowName);

    public String getEntityClassName();

    public void setEntityClassName(String entityClassName);

    public Long getEntityId();

    public void setEntityId(Long entityId);

    public String getPreviousStatus();

    public void setPreviousStatus(String previousStatus);

    public String getResultStatus();

    public void setResultStatus(String resultStatus);

    public String getAdditionalInfo();

    public void setAdditionalInfo(String additionalInfo);

    public Boolean getSync();

    public void setSync(Boolean sync);

    List<ProcessorResultTargetEntity> getProcessorResultTargetEntities();

    void setProcessorResultTargetEntities(List<ProcessorResultTargetEntity> processorResultTargetEntities);
}
