/*
 * Persistent media-replacement entry tied to one theme, with an id and owning-theme link.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.Attribute;

import java.io.Serializable;

public interface ThemeMediaReplace extends Serializable, Attribute {

    Long getId();

    void setId(Long id);

    Theme getTheme();

    void setTheme(Theme theme);

}
