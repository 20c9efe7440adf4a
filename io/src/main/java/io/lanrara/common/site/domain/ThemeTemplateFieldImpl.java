/*
 * Entity row in T_THEME_TEMPLATE_FIELDS that records one field group of a theme template by order
 * and name. It is the owning side of the template's themeFields collection, so its themeTemplate
 * reference is what writes TEMPLATE_ID. Its cache region string equals
 * ThemeTemplate.CACHE_REGION_NAME, so evicting that region when a template is merged also drops
 * cached field rows.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * ThemeTemplate의 필드 그룹 정보 (순서, 그룹명)
 *
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_TEMPLATE_FIELDS")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "ThemeTemplateFieldImpl_baseClass")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "rcmThemeTemplateElements")
public class ThemeTemplateFieldImpl implements ThemeTemplateField {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ThemeTemplateFieldId", columnName = "FIELD_ID")
    protected Long id;

    /**
     * Required back-reference, hidden from the admin form. It must be set before saving, because
     * adding the row to the template's list alone does not fill TEMPLATE_ID.
     */
    @ManyToOne(targetEntity = ThemeTemplateImpl.class, optional = false, cascade = {CascadeType.REFRESH})
    @JoinColumn(name = "TEMPLATE_ID")
    @AdminPresentation(excluded = true)
    protected ThemeTemplate themeTemplate;

    /**
     * Read-only but prominent in the admin list, so it is shown there but can only be set through
     * code.
     */
    @Column(name = "FLDGRP_ORDER")
    @AdminPresentation(friendlyName = "ThemeTemplateFieldImpl_Order", order = 100, readOnly = true, prominent = true)
    protected Integer order;

    /**
     * Also read-only, with admin order 100, the same as the order field.
     */
    @Column(name = "FLDGRP_NAME")
    @AdminPresentation(friendlyName = "ThemeTemplateFieldImpl_Name", order = 100, readOnly = true, prominent = true)
    protected String fieldGroupName;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public ThemeTemplate getThemeTemplate() {
        return themeTemplate;
    }

    @Override
    public Integer getOrder() {
        return order;
    }

    @Override
    public String getFieldGroupName() {
        return fieldGroupName;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setThemeTemplate(ThemeTemplate themeTemplate) {
        this.themeTemplate = themeTemplate;
    }

    @Override
    public void setOrder(Integer order) {
        this.order = order;
    }

    @Override
    public void setFieldGroupName(String fieldGroupName) {
        this.fieldGroupName = fieldGroupName;
    }
}
