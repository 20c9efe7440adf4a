package io.lanrara.common.jpa.domain.template;

import java.io.Serializable;

/**
 * Base contract of a main entity: a Long id plus creation and update auditing.
 */
public interface EssentialEntity extends Serializable, AuditCreated, AuditUpdated {

    /**
     * A boxed Long, so an implementation may return null for an id not yet assigned.
     */
    Long getId();

    void setId(Long id);
}
