/*
 * Declares creation-audit accessors with null defaults, plus ordering by creation time and checks
 * on who created the record.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.type.AuditUserType;
import io.lanrara.common.util.EnumTypeUtil;

import java.time.LocalDateTime;

import org.dalnovan.common.presentation.AdminPresentationClass;

@AdminPresentationClass
public interface AuditCreated extends ClassTransformTarget {

    default LocalDateTime getCreatedAt() {
        return null;
    }

    default void setCreatedAt(LocalDateTime dateCreated) {
    }

    default Long getCreatedBy() {
        return null;
    }

    default void setCreatedBy(Long createdBy) {
    }

    /**
     * Orders ascending by createdAt: if this is at 10:00 and other is at 11:00, the result is -1.
     * Both timestamps must be non-null, because isAfter and isEqual are called on them.
     */
    default int compareTo(AuditCreated other) {
        if (other.getCreatedAt().isAfter(getCreatedAt())) {
            return -1; // Other is later than this one. Sort it later.
        } else if (other.getCreatedAt().isEqual(getCreatedAt())) {
            return 0;
        }

        return 1; // Other is earlier than this one. Sort it earlier.
    }

    default AuditUserType getCreatedByUserType() {
        return AuditUserType.CUSTOMER;
    }

    default void setCreatedByUserType(AuditUserType createdByUserType) {
    }

    /**
     * Under the defaults the user type is CUSTOMER, so this returns true until an implementation
     * supplies the stored type.
     */
    default boolean isCreatedByCustomer() {
        return EnumTypeUtil.equals(getCreatedByUserType(), AuditUserType.CUSTOMER);
    }

    /**
     * Returns false when either the type or the creator id is null. Long.equals compares values,
     * so a null customerId also gives false.
     */
    default boolean isCreatedByCustomer(Long customerId) {
        boolean result = false;
        if (getCreatedByUserType() != null && getCreatedBy() != null) {
            result = (getCreatedByUserType().equals(AuditUserType.CUSTOMER)
                    && getCreatedBy().equals(customerId));
        }
        return result;

    }
}
