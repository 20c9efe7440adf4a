/*
 * Contract for an attribute row owned by one theme, adding id and theme accessors to Attribute.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.Attribute;

import java.io.Serializable;

public interface ThemeAttribute extends Serializable, Attribute {

    Long getId();

    void setId(Long id);

    Theme getTheme();

    void setTheme(Theme theme);
}
