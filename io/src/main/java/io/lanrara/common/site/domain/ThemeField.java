/*
 * Contract for a field declared by a theme: its type, required flag, length limits, default value,
 * order and grouping, with soft deletion and admin field configuration from the super-interfaces.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.extension.field.AdminFieldConfig;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.site.service.type.ThemeFieldType;

import org.dalnovan.common.presentation.client.SupportedFieldType;

public interface ThemeField extends EssentialEntity, SoftDelete, AdminFieldConfig {

    Theme getTheme();

    void setTheme(Theme theme);

    String getDescription();

    void setDescription(String description);

    SupportedFieldType getSupportedFieldType();

    ThemeFieldType getThemeFieldType();

    void setThemeFieldType(ThemeFieldType themeFieldType);

    /**
     * isRequired returns a primitive while setRequired takes a Boolean, so the implementation
     * decides how a null argument is read.
     */
    boolean isRequired();

    void setRequired(Boolean required);

    Integer getMinLength();

    void setMinLength(Integer minLength);

    Integer getMaxLength();

    void setMaxLength(Integer maxLength);

    String getDefaultValue();

    void setDefaultValue(String defaultValue);

    @Override
    Integer getOrder();

    @Override
    void setOrder(Integer order);

    String getGroup();

    void setGroup(String group);

    Integer getGroupOrder();

    void setGroupOrder(Integer order);
}
