/*
 * Fills update audit data before each update. The shared base does the work under the "updated"
 * key with the UPDATE type.
 */
package io.lanrara.common.jpa.domain.template.listener;

import io.lanrara.common.jpa.domain.template.listener.type.AuditType;

import javax.persistence.PreUpdate;

public class AuditUpdatedListener extends AbstractAuditListener {

    @PreUpdate
    public void setAuditUpdated(Object entity) throws Exception {
        super.audit(entity, "updated", AuditType.UPDATE);
    }
}
