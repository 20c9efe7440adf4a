/*
 * Maps a tracker to T_PROCESSOR_RESULT with joined inheritance, plus a one-to-many list of target
 * rows in T_PROCESSOR_RESULT_TARGET. Plain fields are set through setters and written when the DAO
 * saves the tracker. The target list cascades every operation, so saving or removing a tracker
 * does the same for its targets.
 */
package io.lanrara.common.workflow.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.BatchSize;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_PROCESSOR_RESULT")
public class ProcessorResultTrackerImpl implements ProcessorResultTracker {
    /**
     * This generated value is what the TRACKER_ID column of each target row refers to.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ProcessorResultTracker", columnName = "TRACKER_ID")
    protected Long id;

    @Column(name = "WORKFLOW_NAME")
    @Description(name = "워크플로우 이름", comment = "실행된 워크플로우의 이름")
    protected String workflowName;

    @Column(name = "ENTITY_CLASS_NAME")
    @Description(name = "대상 Class", comment = "워크플로우의 처리 대상이 되는 주 Entity 의 클래스. 여러 엔티티를 처리하더라도 가장 주요한 엔티티 클래스를 입력한다.")
    protected String entityClassName;

    /**
     * Holds the main entity's id; further entities processed in the same run go into the target
     * list instead.
     */
    @Column(name = "ENTITY_ID")
    @Description(name = "대상 entity id", comment = "워크플로우의 처리 대상이 된 Entity 의 ID. 여러 엔티티를 한번에 처리하는 경우 T_PROCESSOR_RESULT_TARGET 테이블로 따로 저장한다.")
    protected Long entityId;

    @Column(name = "PREV_STATUS")
    @Description(name = "이전 상태", comment = "워크플로우가 실행되기 전의 Entity 상태")
    protected String previousStatus;

    @Column(name = "RESULT_STATUS")
    @Description(name = "실행 후 상태", comment = "워크플로우가 실행된 후의 Entity 상태")
    protected String resultStatus;

    /**
     * Marked as text, so longer content such as JSON details fits here.
     */
    @Column(name = "ADD_INFO")
    @Text
    @Description(name = "추가 정보", comment = "워크플로우 실행 중 중요한 정보가 있었다면 여기에 Json 형태로 저장한다.")
    protected String additionalInfo;

    /**
     * A Boolean rather than a boolean so it can stay null until a sync result is known; the DAO's
     * search for unsynced trackers treats null and false alike.
     */
    @Column(name = "IS_SYNC")
    @Description(name = "외부 sync 여부", comment = "외부 sync 가 됐다면(필요시) true. 레코드 생성 초기에는 null 이다.")
    protected Boolean sync;

    /**
     * Orphan removal deletes any target dropped from this list when the change is flushed, and the
     * batch size of 10 lets the provider load the lists of up to ten trackers in one query.
     */
    @OneToMany(mappedBy = "processorResultTracker", targetEntity = ProcessorResultTargetEntityImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
    @BatchSize(size = 10)
    protected List<ProcessorResultTargetEntity> processorResultTargetEntities = new ArrayList<>();


    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getWorkflowName() {
        return workflowName;
    }

    @Override
    public String getEntityClassName() {
        return entityClassName;
    }

    @Override
    public Long getEntityId() {
        return entityId;
    }

    @Override
    public String getPreviousStatus() {
        return previousStatus;
    }

    @Override
    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public Boolean getSync() {
        return sync;
    }

    /**
     * Returns the live mapped list, so adding or removing entries here changes what gets stored.
     */
    @Override
    public List<ProcessorResultTargetEntity> getProcessorResultTargetEntities() {
        return processorResultTargetEntities;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setWorkflowName(String workflowName) {
        this.workflowName = workflowName;
    }

    @Override
    public void setEntityClassName(String entityClassName) {
        this.entityClassName = entityClassName;
    }

    @Override
    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    @Override
    public void setPreviousStatus(String previousStatus) {
        this.previousStatus = previousStatus;
    }

    @Override
    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    @Override
    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    @Override
    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Copies into the existing list instead of replacing it, which keeps the collection instance
     * that the mapping tracks.
     */
    @Override
    public void setProcessorResultTargetEntities(List<ProcessorResultTargetEntity> processorResultTargetEntities) {
        // Passing the same list back has to do nothing, because clearing it first would also empty
        // the argument before addAll reads it.
        if (this.processorResultTargetEntities == processorResultTargetEntities) {
            return;
        }
        // Clearing drops every current target, and orphan removal then deletes them; a null
        // argument leaves the list empty. The back-reference on each added target is not set here.
        this.processorResultTargetEntities.clear();
        if (processorResultTargetEntities != null) {
            this.processorResultTargetEntities.addAll(processorResultTargetEntities);
        }
    }
}
