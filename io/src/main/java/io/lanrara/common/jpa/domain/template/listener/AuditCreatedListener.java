/*
 * Fills creation audit data before the first insert. The shared base does the work under the
 * "created" key with the CREATE type.
 */
package io.lanrara.common.jpa.domain.template.listener;

import io.lanrara.common.jpa.domain.template.listener.type.AuditType;

import javax.persistence.PrePersist;

public class AuditCreatedListener extends AbstractAuditListener {

    @PrePersist
    public void setAuditCreated(Object entity) throws Exception {
        super.audit(entity, "created", AuditType.CREATE);
    }
}
