/*
 * Audits both inserts and updates under the single "auditable" key. Before an insert the base gets
 * the CREATE type, and before each update it gets the UPDATE type.
 */
package io.lanrara.common.jpa.domain.template.listener;

import io.lanrara.common.jpa.domain.template.listener.type.AuditType;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

public class AuditListener extends AbstractAuditListener {

    @PrePersist
    public void setAuditCreated(Object entity) throws Exception {
        super.audit(entity, "auditable", AuditType.CREATE);
    }

    @PreUpdate
    public void setAuditUpdated(Object entity) throws Exception {
        super.audit(entity, "auditable", AuditType.UPDATE);
    }

}
