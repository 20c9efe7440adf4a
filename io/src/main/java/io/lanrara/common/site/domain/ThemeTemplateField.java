/*
 * Contract for one field group of a theme template. Each entry carries an order number and a group
 * name and points back to its template.
 */
package io.lanrara.common.site.domain;

import java.io.Serializable;

/**
 *  Field group of a {@link ThemeTemplateImpl}
 *
 */
public interface ThemeTemplateField extends Serializable {

	public Long getId();
	
	public void setId(Long id);

    public ThemeTemplate getThemeTemplate();

    public void setThemeTemplate(ThemeTemplate themeTemplate);

    public Integer getOrder();

    public void setOrder(Integer order);

    public String getFieldGroupName();

    public void setFieldGroupName(String fieldGroupName);
}
