/*
 * Subclasses call audit with an entity, the name of its audit component field and the kind of
 * change; the component is created when null, and each of its fields, chosen by type and name
 * suffix, gets the time, the admin user id or the user kind.
 */
package io.lanrara.common.jpa.domain.template.listener;

import io.lanrara.common.jpa.domain.template.listener.type.AuditFieldType;
import io.lanrara.common.jpa.domain.template.listener.type.AuditType;
import io.lanrara.common.jpa.domain.type.AuditUserType;

import java.lang.reflect.Field;
import java.time.LocalDateTime;

import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.util.ReflectionUtils;

/**
 * Fills the audit columns embedded in an entity under the given field name: the time, who made
 * the change (the admin user of an admin request) and the kind of user.
 */
public abstract class AbstractAuditListener {

    protected void audit(Object entity, String fieldName, AuditType auditType) throws Exception {
        // Searches superclasses too; an entity without the field is left untouched.
        Field auditField = ReflectionUtils.findField(entity.getClass(), fieldName);
        if (auditField == null) {
            return;
        }
        ReflectionUtils.makeAccessible(auditField);
        Object auditable = auditField.get(entity);
        if (auditable == null) {
            // The component type needs a no-argument constructor; otherwise the reflective call
            // throws and audit propagates it.
            auditable = auditField.getType().getDeclaredConstructor().newInstance();
            auditField.set(entity, auditable);
        }
        BroadleafRequestContext context = BroadleafRequestContext.getBroadleafRequestContext();
        boolean admin = context != null && context.isAdmin();
        for (Field field : auditable.getClass().getDeclaredFields()) {
            AuditFieldType fieldType = getAuditFieldType(field);
            if (fieldType == null) {
                continue;
            }
            ReflectionUtils.makeAccessible(field);
            // Only UPDATE overwrites a time; any other type fills it just when empty, keeping an
            // existing creation time.
            if (fieldType == AuditFieldType.AT && (auditType == AuditType.UPDATE || field.get(auditable) == null)) {
                field.set(auditable, LocalDateTime.now());
            } else if (fieldType == AuditFieldType.BY && admin) {
                // Outside admin requests BY fields keep their current value.
                field.set(auditable, context.getAdminUserId());
            } else if (fieldType == AuditFieldType.TYPE) {
                field.set(auditable, (admin ? AuditUserType.ADMIN : AuditUserType.CUSTOMER).getType());
            }
        }
    }

    protected AuditFieldType getAuditFieldType(Field field) {
        // E.g. LocalDateTime createdAt is AT, Long updatedBy is BY, String createdUserType is
        // TYPE; a primitive long field ending in By matches nothing.
        if (field.getType() == LocalDateTime.class && field.getName().endsWith("At")) {
            return AuditFieldType.AT;
        } else if (field.getType() == Long.class && field.getName().endsWith("By")) {
            return AuditFieldType.BY;
        } else if (field.getType() == String.class && field.getName().endsWith("UserType")) {
            return AuditFieldType.TYPE;
        }
        return null;
    }
}
