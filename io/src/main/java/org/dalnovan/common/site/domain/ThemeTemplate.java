package org.dalnovan.common.site.domain;

/**
 * 테마 엔티티와 관련된 템플릿
 */
public interface ThemeTemplate extends BaseTemplate {

    /**
     * 이 템플릿이 속한 테마
     */
    Theme getTheme();

    /**
     * This sets the owning side of Theme.themeTemplates, so the theme's list should be updated as
     * well.
     */
    void setTheme(Theme theme);

}
