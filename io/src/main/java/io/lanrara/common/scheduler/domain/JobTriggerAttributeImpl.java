/*
 * Maps JobTriggerAttribute to table T_JOB_TRIGGER_ATTR as a cached JPA entity with joined
 * inheritance. Each row belongs to one trigger through the required TRIGGER_ID join. The name is
 * indexed but hidden in the admin, which leaves the value as the only field an admin sees or
 * edits.
 */
package io.lanrara.common.scheduler.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_JOB_TRIGGER_ATTR")
@Description(name = "배치 잡 추가 속성", comment = "배치 잡 관리 정보에 지정되지 않은 추가 속성을 관리한다")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blStandardElements")
public class JobTriggerAttributeImpl implements JobTriggerAttribute {

    private static final long serialVersionUID = 1L;

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "JobTriggerAttributeId", columnName = "ATTR_ID")
    protected Long id;

    /**
     * The name is required and indexed as JOB_TRIGGER_ATTR_NAME_INDEX for lookups by name.
     * HIDDEN_ALL keeps it out of every admin view, so it is set in code, not typed in by hand.
     */
    @Column(name = "ATTR_NAME", nullable = false)
    @IndexField(name = "JOB_TRIGGER_ATTR_NAME_INDEX", columnNames = "ATTR_NAME")
    @AdminPresentation(visibility = VisibilityEnum.HIDDEN_ALL)
    protected String name;

    /**
     * The value may be null, and it is the single prominent field on the admin form.
     */
    @Column(name = "ATTR_VALUE")
    @AdminPresentation(friendlyName = "JobTriggerAttributeImpl_value", order = 100, prominent = true)
    protected String value;

    /**
     * With optional false, every attribute must have a trigger. The REFRESH cascade only reloads
     * the trigger along with the attribute and never carries saves or deletes over to it.
     */
    @ManyToOne(targetEntity = JobTriggerImpl.class, optional = false, cascade = CascadeType.REFRESH)
    @JoinColumn(name = "TRIGGER_ID")
    @Description(name = "JobTrigger ID", comment = "매핑된 JobTrigger.id")
    protected JobTrigger jobTrigger;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public JobTrigger getJobTrigger() {
        return jobTrigger;
    }

    @Override
    public void setJobTrigger(JobTrigger jobTrigger) {
        this.jobTrigger = jobTrigger;
    }
}
