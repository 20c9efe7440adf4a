package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.Attribute;

import java.io.Serializable;

/**
 * 시스템 교체 필드
 */
public interface ThemeTemplateReplace extends Serializable, Attribute {

    /**
     * Retrieves the internal id for this entity
     *
     * @return the id
     */
    Long getId();

    /**
     * Sets the internal id for this entity
     *
     * @param id the id
     */
    void setId(Long id);

    /**
     * Retrieves the {@link Theme} for this entity
     * @return the theme
     */
    Theme getTheme();

    /**
     * Sets the {@link Theme} for this entity
     * @param theme the theme
     */
    void setTheme(Theme theme);
}
