/*
 * Stores the free-text note an admin enters when changing an entity.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.annotation.Text;

import java.io.Serializable;

import javax.persistence.Column;

import org.dalnovan.common.presentation.AdminPresentation;

@TemplateClass(AuditByAdmin.class)
public class AuditByAdminImpl implements Serializable, EnhancedTemplate {

    /**
     * A text column on the Tab_Status tab with the largest possible tab order. The getter returns
     * the raw field, so it is null until set, unlike the interface default of an empty string.
     */
    @Column(name = "AUDIT_ADM_DESC")
    @Description(name = "비고",comment = "이 엔티티의 값을 변경할 때 추가로 입력 받은 비고")
    @Text
    @AdminPresentation(friendlyName = "AuditByAdminImpl_AuditDescription", order = 4_000, tab = "Tab_Status",
            tabOrder = Integer.MAX_VALUE)
    protected String auditDescription;

    public String getAuditDescription() {
        return auditDescription;
    }

    public void setAuditDescription(final String auditDescription) {
        this.auditDescription = auditDescription;
    }
}
