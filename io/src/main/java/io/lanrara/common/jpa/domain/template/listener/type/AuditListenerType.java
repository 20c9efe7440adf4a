package io.lanrara.common.jpa.domain.template.listener.type;

/**
 * Decides on which persistence operations a field's audit value is written.
 */
public enum AuditListenerType {

    //// Record Audit on all mode(Create or Update)
    AUDIT_ALL,

    //// Record Audit on just create mode
    CREATE_ONLY,

    //// Record Audit on just update mode
    UPDATE_ONLY

}
