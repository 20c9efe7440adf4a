package org.dalnovan.common.site.service;

import java.io.IOException;

import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.Theme;
import org.dalnovan.common.site.domain.ThemeMediaReplace;
import org.dalnovan.common.site.domain.ThemeMediaXref;
import org.dalnovan.common.site.domain.ThemeTemplate;
import org.dalnovan.common.site.domain.dto.ThemeDTO;
import org.dalnovan.common.sitemap.service.type.TemplateFileType;
import org.springframework.cache.annotation.Cacheable;

/**
 * Lookup and maintenance of themes and their templates; the implementation caches alias and
 * template-source lookups in the blSiteElements cache.
 */
public interface ThemeService {

    Theme findThemeById(Long id);
    
    Theme findThemeByAlias(String themeAlias);

    ThemeTemplate findThemeTemplateById(Long id);

    /**
     * Return the theme template associated with the given custom theme and context of the view. Default is returned if no custom CMS theme context is given.
     *
     * @param theme
     * @param templatePath
     * @return the template source code
     */
    String getThemeTemplateSource(Theme theme, String templatePath);

    /**
     * Return the theme template associated with the given theme, template path and template file type.
     *
     * @param theme
     * @param templatePath
     * @param templateFileType
     * @return the template source code
     */
    @Cacheable(cacheNames = "blSiteElements", key = "#theme.id + '_' + #templatePath + '.' + #templateFileType")
    String getThemeTemplateSource(Theme theme, String templatePath, TemplateFileType templateFileType);

    /**
     * Parses a JSON theme description into a ThemeDTO; malformed input surfaces as IOException.
     */
    ThemeDTO getThemeDTOfromJson(String json) throws IOException;

    /**
     * Copies the DTO's fields onto the theme, merges its attributes and creates or updates its
     * templates; the DTO's attribute map may be emptied as a side effect.
     */
    Theme updateTheme(Theme theme, ThemeDTO themeDTO);

    /**
     * Return the theme template object for the given theme, template path and template file type.
     *
     * @param theme
     * @param templatePath
     * @param templateFileType
     * @return the template object
     */
    ThemeTemplate getThemeTemplate(Theme theme, String templatePath, TemplateFileType templateFileType);

    /**
     * Returns default theme
     *
     * @return the default theme
     */
    Theme getDefaultTheme();

    /**
     * get version code for current version theme
     * @param site current site
     * @return theme version codes
     */
    String getThemeVersionCode(Site site);

    /**
     * create new theme media xref
     * @return new instance of theme xref
     */
    ThemeMediaXref createThemeMediaXref();

    /**
     * create new theme media replace
     * @return new instance of theme Media Replace
     */
    ThemeMediaReplace createThemeMediaReplace();

}
