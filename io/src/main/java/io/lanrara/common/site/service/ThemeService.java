/*
 * Theme operations: lookup by id or alias, template lookup and template source by path and
 * optional file type, theme fields, creation and saving of themes, their media cross-references
 * and media replacements, and date updates for a theme. Only the contract is declared here; the
 * implementation decides how paths and file types are matched.
 */
package io.lanrara.common.site.service;

import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeField;
import io.lanrara.common.site.domain.ThemeMediaReplace;
import io.lanrara.common.site.domain.ThemeMediaXref;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.site.domain.dto.ThemeDTO;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import java.util.List;

import org.dalnovan.common.site.domain.Site;

public interface ThemeService {
    /**
     * The constant is declared on an interface, so it is implicitly public, static and final, and
     * every implementer and caller sees it. Its value equals its own name.
     */
    public static final String THEME_VERSION_CODE_PER_REQUEST = "THEME_VERSION_CODE_PER_REQUEST";

    public Theme findThemeById(Long themeId);

    public Theme findThemeByAlias(String themeAlias);

    public ThemeTemplate findThemeTemplateById(Long templateId);

    public String getThemeTemplateSource(Theme theme, String templatePath);

    public List<ThemeField> getThemeFields(Long themeId);

    public String getThemeTemplateSource(Theme theme, String path, TemplateFileType templateFileType);

    public Theme updateTheme(Theme theme, ThemeDTO themeDTO);

    public ThemeTemplate getThemeTemplate(Theme theme, String path, TemplateFileType fileType);

    public Theme getDefaultTheme();

    public String getThemeVersionCode(Site site);

    public ThemeMediaXref createThemeMediaXref();

    public ThemeMediaReplace createThemeMediaReplace();

    public void renewUpdateDate(Long themeId);

    public Theme createTheme();

    public Theme save(Theme theme);

    public ThemeTemplate findThemeTemplateByTemplatePath(Long themeId, String templatePath);

    public boolean getTemplateExists(Long themeId, String templatePath);

    public void updateThemeDate(Long themeId);
}
