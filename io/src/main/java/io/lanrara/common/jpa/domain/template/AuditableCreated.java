/*
 * An embeddable that records who created a record, when, and the creator's user type. All three
 * fields are read-only and MODIFY_ONLY on the Tab_Status admin tab.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.type.AuditUserType;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.util.EnumTypeUtil;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.client.SupportedFieldType;

@Embeddable
public class AuditableCreated implements Serializable {

    /**
     * updatable = false keeps this column out of JPA UPDATE statements. The value written at
     * insert therefore stays, even if the field later changes in memory. It is prominent, with
     * grid order 100000.
     */
    @Column(name = "DATE_CREATED", updatable = false)
    @Description(name = "생성일", comment = "생성일")
    @AdminPresentation(friendlyName = "AuditableCreated_CreatedAt", order = 1_000, readOnly = true, prominent = true,
            gridOrder = 100_000, fieldType = SupportedFieldType.DATETIME_LOCAL, modifiableType = ModifiableType.MODIFY_ONLY,
            tab = "Tab_Status", tabOrder = Integer.MAX_VALUE)
    protected LocalDateTime createdAt;

    /**
     * Also insert-only. isCreatedByCustomer(Long) reads this id together with the user type, not
     * on its own.
     */
    @Column(name = "CREATED_BY", updatable = false)
    @Description(name = "생성자", comment = "생성자")
    @AdminPresentation(friendlyName = "AuditableCreated_CreatedBy", order = 1_100, readOnly = true,
            modifiableType = ModifiableType.MODIFY_ONLY, tab = "Tab_Status",
            tabOrder = Integer.MAX_VALUE)
    protected Long createdBy;

    /**
     * Also insert-only. It is stored as the enum's type string, not as the enum, and the accessors
     * below convert between the two.
     */
    @Column(name = "CREATED_BY_USER", updatable = false)
    @Description(name = "생성자 유형", comment = "생성자가 관리자인지 Customer 인지")
    @AdminPresentation(friendlyName = "AuditableCreated_CreatedByUserType", order = 1_200, readOnly = true,
            modifiableType = ModifiableType.MODIFY_ONLY, tab = "Tab_Status",
            tabOrder = Integer.MAX_VALUE, broadleafEnumeration = "io.lanrara.common.jpa.domain.type.AuditUserType",
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION)
    protected String createdByUserType;

    /**
     * Converts the stored string back to the enum through EnumTypeUtil.
     */
    public AuditUserType getCreatedByUserType() {
        return EnumTypeUtil.getEnumType(AuditUserType.class, createdByUserType);
    }

    /**
     * Null clears the column. Otherwise the enum's getType() string is stored.
     */
    public void setCreatedByUserType(AuditUserType createdByUserType) {
        if (createdByUserType == null) {
            this.createdByUserType = null;
        } else {
            this.createdByUserType = createdByUserType.getType();
        }
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedAt(LocalDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }
}
