/*
 * Soft-delete template. A Hibernate delete becomes an update that sets IS_ARCHIVED to true, and
 * the @Where clause hides archived rows from queries. Active state is derived from both flags, and
 * null stored values get fixed defaults. Rows whose IS_ARCHIVED is null stay visible, matching
 * isArchived, which reads null as false.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.presentation.client.ModifiableType;

import javax.persistence.Column;

import org.apache.commons.lang3.BooleanUtils;
import org.dalnovan.common.presentation.AdminPresentation;
import org.hibernate.annotations.Index;
import org.hibernate.annotations.SQLDelete;
import org.hibernate.annotations.Where;

/**
 * 실제 데이터를 저장소에서 삭제하지 않고 삭제 플래그를 변경하여
 * 사용자에게 보이지 않도록 하는 기능을 제공한다.
 */
@TemplateClass(SoftDelete.class)
@SQLDelete(sql = "UPDATE __TABLE_NAME__ SET IS_ARCHIVED = true WHERE __ID__ = ?")
@Where(clause = "(IS_ARCHIVED is null or IS_ARCHIVED = false)")
public class SoftDeleteImpl implements EnhancedTemplate {

    /**
     * The column may be null on rows loaded from the database, so readers go through isArchived
     * rather than this field.
     */
    @Column(name = "IS_ARCHIVED")
    @Description(name = "삭제 여부", comment = "삭제 여부")
    @Index(name = "SOFT_DELETE_ARCHIVED_INDEX", columnNames = "IS_ARCHIVED")
    protected Boolean archived = false;

    /**
     * Admin lists can edit this flag in place. It is not the final answer on whether the row is
     * active, since isActive also checks archived.
     */
    @Column(name = "IS_ACTIVE")
    @Index(name = "SOFT_DELETE_ACTIVE_INDEX", columnNames = "IS_ACTIVE")
    @Description(name = "활성화 여부", comment = "활성화 여부, 기본적으로 isActive는 archived 되지 않은 것이다.")
    @AdminPresentation(friendlyName = "SoftDeleteImpl_IsActive", order = Integer.MIN_VALUE, defaultValue = "true"
            , modifiableType = ModifiableType.MODIFY_ONLY
            , modifyOnList = true
            , prominent = true
            , gridOrder = Integer.MAX_VALUE
    )
    protected Boolean active = true;

    /**
     * An archived row is never active. Otherwise a null flag counts as active. For example,
     * archived=true and active=true gives false, while archived=null and active=null gives true.
     */
    public boolean isActive() {
        return !isArchived() && BooleanUtils.toBooleanDefaultIfNull(this.active, true);
    }

    public boolean isArchived() {
        return BooleanUtils.toBooleanDefaultIfNull(this.archived, false);
    }

    /**
     * A null argument is stored as true and a null archived flag as false, so setters never write
     * null.
     */
    public void setActive(Boolean active) {
        this.active = BooleanUtils.toBooleanDefaultIfNull(active, true);
    }

    public void setArchived(Boolean archived) {
        this.archived = BooleanUtils.toBooleanDefaultIfNull(archived, false);
    }
}
