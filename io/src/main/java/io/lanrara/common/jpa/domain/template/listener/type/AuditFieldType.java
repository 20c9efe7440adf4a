/*
 * Three constants, BY, AT and TYPE, that set the role of an audit field in AuditFiledInfo.
 */
package io.lanrara.common.jpa.domain.template.listener.type;

public enum AuditFieldType {
    BY,
    AT,
    TYPE
}
