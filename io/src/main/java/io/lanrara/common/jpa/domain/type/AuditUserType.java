/*
 * Two fixed user kinds whose type strings the audit listener stores in UserType fields.
 */
package io.lanrara.common.jpa.domain.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * Kind of user who created or last updated a record.
 */
public class AuditUserType extends EnumType<AuditUserType> {

    /**
     * The listener writes ADMIN for admin requests and CUSTOMER for every other request, including
     * those without a request context.
     */
    public static final AuditUserType ADMIN = new AuditUserType(1, "ADMIN", "Admin", "관리자", "global.type.audit.user.type.admin");
    public static final AuditUserType CUSTOMER = new AuditUserType(2, "CUSTOMER", "Customer", "고객", "global.type.audit.user.type.customer");

    public AuditUserType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
