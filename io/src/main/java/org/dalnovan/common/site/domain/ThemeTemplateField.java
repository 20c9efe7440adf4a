/*
 * Field-group entry belonging to one theme template, holding the group name and its order value.
 */
package org.dalnovan.common.site.domain;

import java.io.Serializable;

public interface ThemeTemplateField extends Serializable {

    Long getId();

    void setId(Long id);

    ThemeTemplate getThemeTemplate();

    void setThemeTemplate(ThemeTemplate themeTemplate);

    Integer getOrder();

    void setOrder(Integer order);

    String getFieldGroupName();

    void setFieldGroupName(String fieldGroupName);

}
