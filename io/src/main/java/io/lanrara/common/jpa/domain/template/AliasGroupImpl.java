/*
 * Holds the concrete alias-group value as a plain string field with a getter and a setter.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.TemplateClass;

import javax.persistence.Column;

import org.dalnovan.common.presentation.AdminPresentation;
import org.hibernate.annotations.Index;

/**
 * Registered under the AliasGroup template; it maps ALIAS_GROUP_KEY through AliasGroup's accessors.
 */
@TemplateClass(AliasGroup.class)
public class AliasGroupImpl implements EnhancedTemplate {

    /**
     * Indexed on its own for lookups by key. It is prominent at order 2000 in both the admin form
     * and the grid. No validator is attached, so any string or null is stored as given.
     */
    @Column(name = "ALIAS_GROUP_KEY")
    @Index(name="ENHANCED_ALIAS_GROUP_INDEX", columnNames = { "ALIAS_GROUP_KEY" })
    @AdminPresentation(friendlyName = "AliasGroupImpl_AliasGroup", order = 2_000, gridOrder = 2_000,
            prominent = true)
    protected String aliasGroup;

    public String getAliasGroup() {
        return aliasGroup;
    }

    public void setAliasGroup(String aliasGroup) {
        this.aliasGroup = aliasGroup;
    }
}
