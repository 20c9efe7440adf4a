/*
 * Serializable holder for the settings of one theme field: its name, friendly name, field type,
 * sort order, optional length bounds and whether a value is required. It can be filled through the
 * all-arguments constructor, the setters, or the with-methods, which assign and return the same
 * instance so calls chain, e.g. new ThemeFieldDTO().withName(n).withRequired(true). No method
 * checks its input, so nothing here makes minLength at most maxLength or keeps field orders
 * unique.
 */
package io.lanrara.common.site.domain.dto;

import java.io.Serializable;

import org.dalnovan.common.presentation.client.SupportedFieldType;

public class ThemeFieldDTO implements Serializable {
    private String name;
    private String friendlyName;
    private SupportedFieldType fieldType;
    /**
     * fieldOrder, minLength and maxLength are boxed Integers, so they stay null until set and
     * their getters return null; a caller that unboxes them must handle that case.
     */
    private Integer fieldOrder;
    private Integer minLength;
    private Integer maxLength;
    /**
     * A primitive, so it reads false until set, unlike the Integer fields, which read null.
     */
    private boolean required;

    /**
     * Each with-method changes this instance rather than a copy, so chaining on a DTO that other
     * code also holds changes it for them too.
     */
    public ThemeFieldDTO withName(String name) {
        this.name = name;
        return this;
    }

    public ThemeFieldDTO withFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
        return this;
    }

    public ThemeFieldDTO withFieldType(SupportedFieldType fieldType) {
        this.fieldType = fieldType;
        return this;
    }

    public ThemeFieldDTO withFieldOrder(Integer fieldOrder) {
        this.fieldOrder = fieldOrder;
        return this;
    }

    public ThemeFieldDTO withMinLength(Integer minLength) {
        this.minLength = minLength;
        return this;
    }

    public ThemeFieldDTO withMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public ThemeFieldDTO withRequired(boolean required) {
        this.required = required;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public String getFriendlyName() {
        return this.friendlyName;
    }

    public SupportedFieldType getFieldType() {
        return this.fieldType;
    }

    public Integer getFieldOrder() {
        return this.fieldOrder;
    }

    public Integer getMinLength() {
        return this.minLength;
    }

    public Integer getMaxLength() {
        return this.maxLength;
    }

    public boolean isRequired() {
        return this.required;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setFriendlyName(final String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setFieldType(final SupportedFieldType fieldType) {
        this.fieldType = fieldType;
    }

    public void setFieldOrder(final Integer fieldOrder) {
        this.fieldOrder = fieldOrder;
    }

    public void setMinLength(final Integer minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(final Integer maxLength) {
        this.maxLength = maxLength;
    }

    public void setRequired(final boolean required) {
        this.required = required;
    }

    /**
     * Leaves every reference field null and required false until a setter or with-method fills
     * them.
     */
    public ThemeFieldDTO() {
    }

    /**
     * Assigns all seven values as given, with no null or range checks.
     */
    public ThemeFieldDTO(final String name, final String friendlyName, final SupportedFieldType fieldType, final Integer fieldOrder, final Integer minLength, final Integer maxLength, final boolean required) {
        this.name = name;
        this.friendlyName = friendlyName;
        this.fieldType = fieldType;
        this.fieldOrder = fieldOrder;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.required = required;
    }
}
