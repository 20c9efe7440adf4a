package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.Attribute;

import java.io.Serializable;

/**
 * Media replacement value attached to a {@link Theme}.
 */
public interface ThemeMediaReplace extends Serializable, Attribute {

    /**
     * The theme owner is required by the mapping, so a replacement can't be stored without a
     * theme.
     */
    public Long getId();

    public void setId(Long id);

    public Theme getTheme();

    public void setTheme(Theme theme);
}
