/*
 * Declares an admin-note accessor whose default getter returns an empty string, not null, and
 * whose setter ignores its input.
 */
package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

@AdminPresentationClass
public interface AuditByAdmin extends ClassTransformTarget {

    default String getAuditDescription() {
        return "";
    }

    default void setAuditDescription(String description) {
    }
}
