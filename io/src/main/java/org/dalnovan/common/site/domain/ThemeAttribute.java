/*
 * Persistent attribute owned by one theme, adding an id and an owning-theme link to Attribute.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.Attribute;

import java.io.Serializable;

public interface ThemeAttribute extends Serializable, Attribute {

    Long getId();

    void setId(Long id);

    Theme getTheme();

    void setTheme(Theme theme);

}
