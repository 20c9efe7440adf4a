/*
 * Serializable holder that pairs a field name with its audit field role, listener mode and
 * create-or-update audit type.
 */
package io.lanrara.common.jpa.domain.template.listener.type;

import java.io.Serializable;

public class AuditFiledInfo implements Serializable {
    private String fieldName;
    private AuditFieldType auditFieldType;
    private AuditListenerType auditListenerType;
    private AuditType auditType;
}
