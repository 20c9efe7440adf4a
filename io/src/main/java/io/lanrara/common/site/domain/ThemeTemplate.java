/*
 * Contract for a template owned by a theme. It adds the owning theme to the base template and
 * names the admin criteria and cache regions its entity uses.
 */
package io.lanrara.common.site.domain;

/**
 * @see {@link ThemeImpl}
 */
public interface ThemeTemplate extends BaseTemplate {
    public static final String ADMIN_CRITERIA = "THEME_TEMPLATE";

    public static final String CACHE_REGION_NAME = "rcmThemeTemplateElements";
    public static final String CACHE_QUERY_REGION_NAME = "rcmThemeTemplateQueryElements";

    public Theme getTheme();

    public void setTheme(Theme theme);


}
