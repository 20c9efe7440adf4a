/*
 * Implements update auditing by routing every accessor through getUpdated, which creates the
 * embedded AuditableUpdated lazily. It also registers AuditUpdatedListener for entity lifecycle
 * callbacks.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.template.listener.AuditUpdatedListener;
import io.lanrara.common.jpa.domain.type.AuditUserType;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Embedded;
import javax.persistence.EntityListeners;

@TemplateClass(AuditUpdated.class)
@EntityListeners(AuditUpdatedListener.class)
public class AuditUpdatedImpl implements Serializable, EnhancedTemplate {

    @Embedded
    protected AuditableUpdated updated = new AuditableUpdated();

    public LocalDateTime getUpdatedAt() {
        return getUpdated().getUpdatedAt();
    }

    public void setUpdatedAt(LocalDateTime dateUpdated) {
        getUpdated().setUpdatedAt(dateUpdated);
    }

    public Long getUpdatedBy() {
        return getUpdated().getUpdatedBy();
    }

    public void setUpdatedBy(Long createdBy) {
        getUpdated().setUpdatedBy(createdBy);
    }

    public AuditUserType getUpdatedByUserType() {
        return getUpdated().getUpdatedByUserType();
    }

    public void setUpdatedByUserType(AuditUserType createdByUserType) {
        getUpdated().setUpdatedByUserType(createdByUserType);
    }

    /**
     * Because the embedded object is created on demand, the getters never throw when it is
     * missing. They return the still-null fields of a fresh instance.
     */
    public AuditableUpdated getUpdated() {
        if (updated == null) {
            updated = new AuditableUpdated();
        }
        return updated;
    }

    /**
     * Accepts null. The next accessor call then replaces it with an empty instance.
     */
    public void setUpdated(AuditableUpdated updated) {
        this.updated = updated;
    }

}
