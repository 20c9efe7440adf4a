/*
 * Declares data access for themes and their parts. It covers lookups of themes by id, alias or
 * default flag and of templates by theme and path, site and path, or id. It also declares saving,
 * factory methods for new theme-related objects, field listing, template source retrieval and
 * version codes.
 */
package io.lanrara.common.site.dao;

import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeAttribute;
import io.lanrara.common.site.domain.ThemeField;
import io.lanrara.common.site.domain.ThemeMediaReplace;
import io.lanrara.common.site.domain.ThemeMediaXref;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import java.util.List;

public interface ThemeDao {

    public Theme findThemeById(Long id);

    public Theme findThemeByAlias(String alias);

    /**
     * In ThemeDaoImpl this overload matches templates of any file type.
     */
    public ThemeTemplate getThemeTemplate(final Theme theme, String path);

    public ThemeTemplate getThemeTemplate(final Theme theme, String path, TemplateFileType templateFileType);

    public ThemeTemplate save(ThemeTemplate themeTemplate);

    public Theme save(Theme theme);

    public Theme create();

    public ThemeAttribute createThemeAttribute();

    public ThemeTemplate createThemeTemplate();

    /**
     * In ThemeDaoImpl, passing false applies no filter and returns some theme.
     */
    public Theme getTheme(boolean isDefault);

    public ThemeTemplate findThemeTemplateById(Long id);

    public String getThemeVersionCode(Theme theme);

    public ThemeMediaXref createThemeMediaXref();

    public ThemeMediaReplace createThemeMediaReplace();

    List<ThemeField> getThemeFields(final Long themeId);

    String getThemeTemplateSource(Theme theme, String path, TemplateFileType templateFileType);

    ThemeTemplate findThemeTemplateByTemplatePath(Long siteId, String templatePath);
}
