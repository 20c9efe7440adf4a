/*
 * Declares update-audit accessors with inert defaults, including a no-op setter for the whole
 * embedded value, and orders records by update time.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.type.AuditUserType;

import java.time.LocalDateTime;

import org.dalnovan.common.presentation.AdminPresentationClass;

@AdminPresentationClass
public interface AuditUpdated extends ClassTransformTarget {

    default void setUpdated(AuditableUpdated updated) {
    }

    default LocalDateTime getUpdatedAt() {
        return null;
    }

    default void setUpdatedAt(LocalDateTime dateUpdated) {
    }

    default Long getUpdatedBy() {
        return null;
    }

    default void setUpdatedBy(Long createdBy) {
    }

    /**
     * Defaults to CUSTOMER rather than null, so callers see a customer update unless an
     * implementation overrides this.
     */
    default AuditUserType getUpdatedByUserType() {
        return AuditUserType.CUSTOMER;
    }

    default void setUpdatedByUserType(AuditUserType updatedByUserType) {
    }

    /**
     * Orders ascending by updatedAt, with the same -1/0/1 rule as the creation ordering. Both
     * updatedAt values must be non-null.
     */
    default int compareTo(AuditUpdated other) {
        if (other.getUpdatedAt().isAfter(getUpdatedAt())) {
            return -1; // Other is later than this one. Sort it later.
        } else if (other.getUpdatedAt().isEqual(getUpdatedAt())) {
            return 0;
        }

        return 1; // Other is earlier than this one. Sort it earlier.
    }

}
