/*
 * Maps JobTriggerHistory to table T_JOB_TRIGGER_HISTORY as a cached JPA entity with joined
 * inheritance. Every shown field is read-only in the admin and ordered 100 to 500, so admins can
 * view a run but not change it. The link to the trigger is left out of the admin entirely. Rows
 * are written through BatchDao.saveJobTriggerHistory and deleted in bulk by
 * removeJobTriggerHistoryByPeriod.
 */
package io.lanrara.common.scheduler.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import java.time.LocalDateTime;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Type;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_JOB_TRIGGER_HISTORY")
@Description(name = "배치 잡 수행 내역", comment = "등록된 배치 잡 별로 수행 내역을 관리한다")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blStandardElements")
public class JobTriggerHistoryImpl implements JobTriggerHistory {

    private static final long serialVersionUID = 1L;

    /**
     * The key comes from the IdGenerator annotation, keyed JobTriggerHistoryId and stored in
     * column HISTORY_ID.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "JobTriggerHistoryId", columnName = "HISTORY_ID")
    protected Long id;

    /**
     * Both timestamps map to nullable columns, so a row can hold a start with no end yet.
     */
    @Column(name = "STARTED_TIME")
    @AdminPresentation(friendlyName = "JobTriggerHistoryImpl_startedDate", order = 100, gridOrder = 100, prominent = true, readOnly = true)
    protected LocalDateTime startedDate;

    @Column(name = "ENDED_TIME")
    @AdminPresentation(friendlyName = "JobTriggerHistoryImpl_endedDate", order = 200, gridOrder = 200, prominent = true, readOnly = true)
    protected LocalDateTime endedDate;

    /**
     * Execution time is stored as free text, not as a duration. Nothing in this class derives it
     * from the start and end dates, so whoever builds the history must fill it in.
     */
    @Column(name = "EXECUTE_TIME")
    @AdminPresentation(friendlyName = "JobTriggerHistoryImpl_executeTime", order = 300, gridOrder = 300, prominent = true, readOnly = true)
    protected String executeTime;

    /**
     * The result code is an unconstrained string; no enum or check limits its values here.
     */
    @Column(name = "RESULT_CODE")
    @AdminPresentation(friendlyName = "JobTriggerHistoryImpl_resultCode", order = 400, gridOrder = 400, prominent = true, readOnly = true)
    protected String resultCode;

    /**
     * The detail is a large object mapped as a materialized CLOB and read in full into a String.
     * The length of Integer.MAX_VALUE - 1 sets the declared maximum for schema generation.
     * GRID_HIDDEN keeps it out of the list view while the form still shows it, read-only.
     */
    @Column(name = "RESULT_DETAIL", length = Integer.MAX_VALUE - 1)
    @Lob
    @Type(type = "org.hibernate.type.MaterializedClobType")
    @AdminPresentation(friendlyName = "JobTriggerHistoryImpl_resultDetail", order = 500, gridOrder = 500, prominent = true,
            visibility = VisibilityEnum.GRID_HIDDEN, readOnly = true)
    protected String resultDetail;

    /**
     * Every history needs a trigger. The REFRESH cascade does not cascade persist, so saving a
     * history never saves its trigger, and the trigger has to be stored by its own call.
     */
    @ManyToOne(cascade = CascadeType.REFRESH, targetEntity = JobTriggerImpl.class, optional = false)
    @JoinColumn(name = "TRIGGER_ID")
    @AdminPresentation(excluded = true)
    protected JobTrigger jobTrigger;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public LocalDateTime getStartedDate() {
        return startedDate;
    }

    @Override
    public LocalDateTime getEndedDate() {
        return endedDate;
    }

    @Override
    public String getExecuteTime() {
        return executeTime;
    }

    @Override
    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String getResultDetail() {
        return resultDetail;
    }

    @Override
    public JobTrigger getJobTrigger() {
        return jobTrigger;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setStartedDate(final LocalDateTime startedDate) {
        this.startedDate = startedDate;
    }

    @Override
    public void setEndedDate(final LocalDateTime endedDate) {
        this.endedDate = endedDate;
    }

    @Override
    public void setExecuteTime(final String executeTime) {
        this.executeTime = executeTime;
    }

    @Override
    public void setResultCode(final String resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void setResultDetail(final String resultDetail) {
        this.resultDetail = resultDetail;
    }

    @Override
    public void setJobTrigger(final JobTrigger jobTrigger) {
        this.jobTrigger = jobTrigger;
    }

}
