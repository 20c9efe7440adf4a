/*
 * Two constants, CREATE and UPDATE, held in the auditType field of AuditFiledInfo.
 */
package io.lanrara.common.jpa.domain.template.listener.type;

public enum AuditType {
    CREATE,
    UPDATE
}
