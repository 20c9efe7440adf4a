/*
 * Copies one SiteThemeField's priority, name and value into a serializable holder; displayOrder is
 * the key that SiteThemeFieldDTO sorts on.
 */
package io.lanrara.common.site.domain.dto;

import io.lanrara.common.site.domain.SiteThemeField;

import java.io.Serializable;

public class SiteThemeFieldValueDTO implements Serializable {
    private int displayOrder;
    private String name;
    private String value;

    public SiteThemeFieldValueDTO(SiteThemeField field) {
        // A null priority makes intValue throw NullPointerException.
        this.displayOrder = field.getPriority().intValue();
        this.name = field.getName();
        this.value = field.getValue();
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
