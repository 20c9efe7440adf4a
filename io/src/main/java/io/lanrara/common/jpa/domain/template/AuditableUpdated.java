/*
 * An embeddable that records who last updated a record, when, and the updater's user type. Unlike
 * the creation fields, its columns carry no updatable = false, so entity updates can rewrite them.
 * All three are read-only and MODIFY_ONLY on the Tab_Status admin tab.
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
public class AuditableUpdated implements Serializable {

    /**
     * Can be written again on each update, unlike DATE_CREATED. It sits at order 2000, after the
     * creation fields at 1000 to 1200.
     */
    @Column(name = "DATE_UPDATED")
    @Description(name = "수정일", comment = "수정일")
    @AdminPresentation(friendlyName = "AuditableUpdated_UpdatedAt", order = 2_000, readOnly = true,
            fieldType = SupportedFieldType.DATETIME_LOCAL, modifiableType = ModifiableType.MODIFY_ONLY,
            tab = "Tab_Status", tabOrder = Integer.MAX_VALUE)
    protected LocalDateTime updatedAt;

    /**
     * The updater id, updatable like updatedAt. It is read together with updatedByUserType.
     */
    @Column(name = "UPDATED_BY")
    @Description(name = "수정자", comment ="수정자")
    @AdminPresentation(friendlyName = "AuditableUpdated_UpdatedBy", order = 2_100, readOnly = true,
            modifiableType = ModifiableType.MODIFY_ONLY, tab = "Tab_Status",
            tabOrder = Integer.MAX_VALUE)
    protected Long updatedBy;

    /**
     * The user type is written at insert and again whenever the entity is updated, so it stays in
     * step with updatedBy.
     */
    @Column(name = "UPDATED_BY_USER")
    @Description(name = "수정자 유형", comment = "수정자가 관리자인지 Customer 인지")
    @AdminPresentation(friendlyName = "AuditableUpdated_UpdatedByUserType", order = 2_200, readOnly = true,
            modifiableType = ModifiableType.MODIFY_ONLY, tab = "Tab_Status",
            tabOrder = Integer.MAX_VALUE, broadleafEnumeration = "io.lanrara.common.jpa.domain.type.AuditUserType",
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION)
    protected String updatedByUserType;

    /**
     * Returns null at once for an unset column and skips the enum lookup entirely.
     */
    public AuditUserType getUpdatedByUserType() {
        if (updatedByUserType == null) {
            return null;
        }

        return EnumTypeUtil.getEnumType(AuditUserType.class, updatedByUserType);
    }

    /**
     * Works like the creation setter: null clears the column, and otherwise the enum's getType()
     * string is stored.
     */
    public void setUpdatedByUserType(AuditUserType updatedByUserType) {
        if (updatedByUserType == null) {
            this.updatedByUserType = null;
        } else {
            this.updatedByUserType = updatedByUserType.getType();
        }
    }

    public LocalDateTime getUpdatedAt() {
        return updatedAt;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedAt(LocalDateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }
}
