/*
 * Implements creation auditing by passing every accessor to an embedded AuditableCreated. It also
 * registers AuditCreatedListener for entity lifecycle callbacks.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.template.listener.AuditCreatedListener;
import io.lanrara.common.jpa.domain.type.AuditUserType;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Embedded;
import javax.persistence.EntityListeners;

@TemplateClass(AuditCreated.class)
@EntityListeners(AuditCreatedListener.class)
public class AuditCreatedImpl implements Serializable, EnhancedTemplate {

    /**
     * The getters return null instead of failing when this field is null. The setters call
     * initialize first, so every write has an object to land on.
     */
    @Embedded
    protected AuditableCreated created = new AuditableCreated();

    public LocalDateTime getCreatedAt() {
        return created != null ? created.getCreatedAt() : null;
    }

    public void setCreatedAt(LocalDateTime dateCreated) {
        initialize();
        created.setCreatedAt(dateCreated);
    }

    public Long getCreatedBy() {
        return created != null ? created.getCreatedBy() : null;
    }

    public void setCreatedBy(Long createdBy) {
        initialize();
        created.setCreatedBy(createdBy);
    }

    /**
     * Returns null when the embedded object is absent, not the interface's CUSTOMER default.
     */
    public AuditUserType getCreatedByUserType() {
        return created != null ? created.getCreatedByUserType() : null;
    }

    public void setCreatedByUserType(AuditUserType createdByUserType) {
        initialize();
        created.setCreatedByUserType(createdByUserType);
    }

    protected void initialize() {
        if (created == null) {
            created = new AuditableCreated();
        }
    }

}
