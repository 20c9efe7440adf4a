/*
 * Maps one target entity id to a row of T_PROCESSOR_RESULT_TARGET that belongs to a single
 * tracker, so one tracker can record several processed entities.
 */
package io.lanrara.common.workflow.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_PROCESSOR_RESULT_TARGET")
public class ProcessorResultTargetEntityImpl implements ProcessorResultTargetEntity {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ProcessorResultTargetEntity", columnName = "ADD_ID")
    protected Long id;

    /**
     * This field owns the TRACKER_ID foreign key and is required, and the tracker's list is mapped
     * by it, so each target added to that list needs this set to the same tracker before saving.
     */
    @ManyToOne(targetEntity = ProcessorResultTrackerImpl.class, optional = false)
    @JoinColumn(name = "TRACKER_ID")
    @Description(name = "매핑된 Tracker ID")
    protected ProcessorResultTracker processorResultTracker;


    /**
     * Stores only an id, with no entity class name of its own.
     */
    @Column(name = "ENTITY_ID")
    @Description(name = "대상 엔티티 ID")
    protected Long entityId;




    @Override
    public Long getId() {
        return id;
    }

    @Override
    public ProcessorResultTracker getProcessorResultTracker() {
        return processorResultTracker;
    }

    @Override
    public Long getEntityId() {
        return entityId;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setProcessorResultTracker(ProcessorResultTracker processorResultTracker) {
        this.processorResultTracker = processorResultTracker;
    }

    @Override
    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }
}
