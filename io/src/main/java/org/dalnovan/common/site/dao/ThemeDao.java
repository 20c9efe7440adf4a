package org.dalnovan.common.site.dao;

import org.dalnovan.common.site.domain.Theme;
import org.dalnovan.common.site.domain.ThemeAttribute;
import org.dalnovan.common.site.domain.ThemeMediaReplace;
import org.dalnovan.common.site.domain.ThemeMediaXref;
import org.dalnovan.common.site.domain.ThemeTemplate;
import org.dalnovan.common.sitemap.service.type.TemplateFileType;

public interface ThemeDao {

    /**
     * Find Theme by its id
     *
     * @param id the theme id
     * @return {@link Theme}
     */
    Theme findThemeById(Long id);

    /**
     * Find Theme by its alias
     *
     * @param alias the theme alias
     * @return {@link Theme}
     */
    Theme findThemeByAlias(String alias);

    /**
     * Gets the theme template of the given theme for a template path.
     *
     * @param templatePath the relative path to the template file
     * @return the ThemeTemplate, could be null if not found
     */
    ThemeTemplate getThemeTemplate(Theme theme, String templatePath);

    /**
     * A null templateFileType matches templates of any file type for the given theme and path.
     */
    ThemeTemplate getThemeTemplate(Theme theme, String templatePath, TemplateFileType templateFileType);

    /**
     * Save or update a {@link ThemeTemplate}
     *
     * @param template {@link ThemeTemplate}
     * @return {@link ThemeTemplate}
     */
    ThemeTemplate save(ThemeTemplate template);

    /**
     * Save or update a {@link Theme}
     *
     * @param theme {@link Theme}
     * @return {@link Theme}
     */
    Theme save(Theme theme);

    /**
     * Create a {@link Theme}
     *
     * @return {@link Theme}
     */
    Theme create();

    /**
     * Builds a new, unsaved attribute through the entity manager. Callers must save it themselves.
     */
    ThemeAttribute createThemeAttribute();

    ThemeTemplate createThemeTemplate();

    /**
     * Get a theme.  If <code>isDefault</code> is <code>true</code>, returns the default one.  Otherwise, returns
     * the first one in the database.
     *
     * @param isDefault if true find the default theme
     * @return the defined theme
     */
    Theme getTheme(boolean isDefault);

    ThemeTemplate findThemeTemplateById(Long id);

    /**
     * Returns a string that changes when the theme version changes, used to version resource
     * bundles.
     */
    String getThemeVersionCode();

    ThemeMediaXref createThemeMediaXref();

    ThemeMediaReplace createThemeMediaReplace();
}
