/*
 * Maps JobInfo to table T_JOB_INFO as a JPA entity with joined inheritance, cached read-write in
 * the shared blStandardElements region. Name and class name are required columns and description
 * is optional. The admin annotations order the three fields 100, 200 and 300 in both form and
 * grid. The class name carries a unique-value validator, which matches the DAO lookup that returns
 * one JobInfo for a given class name.
 */
package io.lanrara.common.scheduler.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_JOB_INFO")
@Description(name = "배치 잡 클래스 정보", comment = "내장 배치 서버에서 실행되는 배치 잡 클래스")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blStandardElements")
public class JobInfoImpl implements JobInfo {

    private static final long serialVersionUID = 1L;

    /**
     * The key comes from the project's IdGenerator annotation, keyed JobInfoId and stored in
     * column JOB_ID.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "JobInfoId", columnName = "JOB_ID")
    protected Long id;

    @Column(name = "JOB_NAME", nullable = false)
    @AdminPresentation(friendlyName = "JobInfoImpl_name", order = 100, gridOrder = 100, prominent = true)
    protected String name;

    /**
     * The admin's blUniqueValueValidator rejects a class name that is already in use and reports
     * admin.message.error.duplicated.key. The column itself declares no unique constraint, so rows
     * written outside the admin are not checked here.
     */
    @Column(name = "JOB_CLASS_NAME", nullable = false)
    @AdminPresentation(friendlyName = "JobInfoImpl_className", order = 200, gridOrder = 200, prominent = true,
            validationConfigurations = @ValidationConfiguration(
                    validationImplementation = "blUniqueValueValidator",
                    configurationItems = {@ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key")}
            ))
    protected String className;

    /**
     * The only optional column in the entity; a null description is allowed.
     */
    @Column(name = "JOB_DESC")
    @AdminPresentation(friendlyName = "JobInfoImpl_description", order = 300, gridOrder = 300, prominent = true)
    protected String description;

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
    public String getClassName() {
        return className;
    }

    @Override
    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }
}
