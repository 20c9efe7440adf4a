/*
 * JPA entity stored in T_THEME_FIELDS that records one field group of a theme template as a name
 * and an order value. Each row points to its template through TEMPLATE_ID. The admin annotations
 * show the name and order as read-only, prominent columns and hide the template link. Rows are
 * cached nonstrict read-write in blSiteElements.
 */
package org.dalnovan.common.site.domain;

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

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_FIELDS")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "ThemeTemplateFieldImpl_baseClass")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class ThemeTemplateFieldImpl implements ThemeTemplateField {

    /**
     * Primary key, configured by the ThemeTemplateFieldId generator entry.
     */
    @Id
    @Description(
            name = "ID",
            comment = "시퀀스 ID"
    )
    @IdGenerator(
            value = "ThemeTemplateFieldId",
            columnName = "FIELD_ID"
    )
    protected Long id;

    /**
     * Required owning template, hidden in the admin form. Only refresh cascades, so saving or
     * deleting a field does not save or delete the template.
     */
    @ManyToOne(
            targetEntity = ThemeTemplateImpl.class,
            optional = false,
            cascade = {CascadeType.REFRESH}
    )
    @JoinColumn(
            name = "TEMPLATE_ID"
    )
    @AdminPresentation(excluded = true)
    protected ThemeTemplate themeTemplate;

    /**
     * Stored in FLDGRP_ORDER; because it is boxed, an unset order stays null rather than zero.
     */
    @Column(name = "FLDGRP_ORDER")
    @AdminPresentation(friendlyName = "ThemeTemplateFieldImpl_Order", order = 100, readOnly = true, prominent = true)
    protected Integer order;

    /**
     * Stored in FLDGRP_NAME; it shares the admin order value 100 with the order field.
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
