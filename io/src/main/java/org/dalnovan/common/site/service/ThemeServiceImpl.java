/*
 * Looks up themes and theme templates through ThemeDao and applies a ThemeDTO parsed from JSON
 * onto a stored Theme. Alias lookups and template-source lookups are cached in "blSiteElements".
 * updateTheme copies the scalar fields, merges attributes by name, saves the theme, then creates
 * or updates each template by path and file type. Template-source methods return null when no
 * template matches, and an empty string when the template exists but has no source.
 */
package org.dalnovan.common.site.service;

import io.lanrara.common.util.JsonUtil;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.dao.ThemeDao;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.Theme;
import org.dalnovan.common.site.domain.ThemeAttribute;
import org.dalnovan.common.site.domain.ThemeMediaReplace;
import org.dalnovan.common.site.domain.ThemeMediaXref;
import org.dalnovan.common.site.domain.ThemeTemplate;
import org.dalnovan.common.site.domain.dto.ThemeDTO;
import org.dalnovan.common.site.domain.dto.ThemeTemplateDTO;
import org.dalnovan.common.site.service.extension.ThemeServiceExtensionManager;
import org.dalnovan.common.sitemap.service.type.TemplateFileType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ThemeServiceImpl implements ThemeService {

    @Autowired
    protected ThemeDao themeDao;

    @Autowired
    protected ThemeServiceExtensionManager extensionManager;

    @Override
    public Theme findThemeById(Long id) {
        return themeDao.findThemeById(id);
    }
    
    /**
     * The cache key is the alias alone, so a repeated alias returns the cached Theme without
     * reaching the DAO.
     */
    @Cacheable(cacheNames = "blSiteElements", key = "#alias")
    @Override
    public Theme findThemeByAlias(String alias) {
        return themeDao.findThemeByAlias(alias);
    }

    @Override
    public ThemeTemplate findThemeTemplateById(Long id) {
        return themeDao.findThemeTemplateById(id);
    }

    /**
     * Return the theme template associated with the given custom theme and context of the view. Default is returned if no custom CMS theme context is given.
     *
     * @param theme
     * @param templatePath
     * @return the template source code
     */
    @Override
    @Cacheable(cacheNames = "blSiteElements", key = "#theme?.id + '_' + #templatePath")
    public String getThemeTemplateSource(Theme theme, String templatePath) {
        // A null theme is swapped for the default here, after the cache key was built from a null
        // id, so that entry is stored under a different key from the one built with the default
        // theme's id.
        if (theme == null) {
            theme = getDefaultTheme();
        }
        ThemeTemplate themeTemplate = themeDao.getThemeTemplate(theme, templatePath);

        // defaultString turns a stored null source into "", so null means only that no template
        // exists.
        return (themeTemplate == null) ? null : StringUtils.defaultString(themeTemplate.getSourceCode());
    }

    @Override
    public Theme getDefaultTheme() {
        // The DAO is asked with true first and with false only if that returns null, so a theme is
        // returned whenever either query finds one.
        Theme defaultTheme = themeDao.getTheme(true);
        if (defaultTheme == null) {
            defaultTheme = themeDao.getTheme(false);
        }
        return defaultTheme;
    }

    /**
     * {@inheritDoc}
     *
     * @param site
     */
    @Override
    public String getThemeVersionCode(Site site) {
        return themeDao.getThemeVersionCode();
    }

    /**
     * create new theme media xref
     *
     * @return instance of theme xref
     */
    @Override
    public ThemeMediaXref createThemeMediaXref() {
        return themeDao.createThemeMediaXref();
    }

    /**
     * create new theme media replace
     *
     * @return instance of theme Media Replace
     */
    @Override
    public ThemeMediaReplace createThemeMediaReplace() {
        return themeDao.createThemeMediaReplace();
    }

    /**
     * Return the theme template associated with the given theme, template path and template file type.
     *
     * @param theme
     * @param templatePath
     * @param templateFileType
     * @return the template source code
     */
    @Cacheable(cacheNames = "blSiteElements", key = "#theme.id + '_' + #templatePath + '.' + #templateFileType")
    @Override
    public String getThemeTemplateSource(Theme theme, String templatePath, TemplateFileType templateFileType) {
        // The cache key reads theme.id without a null check, so the theme must not be null here.
        ThemeTemplate themeTemplate = themeDao.getThemeTemplate(theme, templatePath, templateFileType);
        return (themeTemplate == null) ? null : StringUtils.defaultString(themeTemplate.getSourceCode());
    }

    @Override
    public ThemeDTO getThemeDTOfromJson(String json) throws IOException {
        return JsonUtil.getObjectFromJson(json, new ThemeDTO());
    }

    @Override
    @Transactional
    public Theme updateTheme(Theme theme, ThemeDTO themeDTO) {
        // Both arguments must be non-null, and these three fields are overwritten even when the
        // DTO value is null.
        theme.setDefaultTheme(themeDTO.getDefaultTheme());
        theme.setDescription(themeDTO.getDescription());
        theme.setName(themeDTO.getName());

        // update existing attributes and drop them from the DTO so only new ones remain
        if (MapUtils.isNotEmpty(themeDTO.getAttributes())) {
            // Keys found on the theme are updated in place and removed from the DTO's map, which
            // changes the caller's DTO. For example, theme {color, font} and DTO {color=red,
            // size=12} set color to red and leave only size for the next block.
            for (Map.Entry<String, ThemeAttribute> entry : theme.getThemeAttributes().entrySet()) {
                if (themeDTO.getAttributes().containsKey(entry.getKey())) {
                    ThemeAttribute attribute = entry.getValue();
                    attribute.setValue(themeDTO.getAttributes().get(entry.getKey()));
                    themeDTO.getAttributes().remove(entry.getKey());
                }
            }
        }
        // Whatever keys remain are new, so each becomes a fresh attribute linked to this theme and
        // stored under its name.
        if (MapUtils.isNotEmpty(themeDTO.getAttributes())) {
            for (Map.Entry<String, String> entry : themeDTO.getAttributes().entrySet()) {
                ThemeAttribute attribute = themeDao.createThemeAttribute();
                attribute.setTheme(theme);
                attribute.setName(entry.getKey());
                attribute.setValue(entry.getValue());
                theme.getThemeAttributes().put(attribute.getName(), attribute);
            }
        }
        // The theme is saved before the templates, so the templates below refer to an already
        // saved theme.
        themeDao.save(theme);

        if (CollectionUtils.isNotEmpty(themeDTO.getTemplates())) {
            for (ThemeTemplateDTO themeTemplateDTO : themeDTO.getTemplates()) {
                // The existing template is found by path and by the parsed file type; a null type
                // string is passed on as a null type.
                ThemeTemplate template = this.getThemeTemplate(theme, themeTemplateDTO.getTemplatePath(), this.getValidTemplateFileType(themeTemplateDTO.getTemplateFileType()));
                if (template == null) {
                    // A new template takes the theme, the path and the raw file type string from
                    // the DTO.
                    template = themeDao.createThemeTemplate();
                    template.setTheme(theme);
                    template.setTemplatePath(themeTemplateDTO.getTemplatePath());
                    template.setTemplateFileType(themeTemplateDTO.getTemplateFileType());
                }
                // Name and source are overwritten for existing and new templates alike.
                template.setName(themeTemplateDTO.getName());
                template.setSourceCode(themeTemplateDTO.getSourceCode());
                // Because this is a call on this, the Spring proxy is bypassed and the save runs
                // inside updateTheme's transaction, not one of its own.
                this.saveThemeTemplate(template);
            }
        }
        return theme;
    }
    
    @Transactional
    public void saveThemeTemplate(ThemeTemplate template) {
        themeDao.save(template);
    }

    @Override
    public ThemeTemplate getThemeTemplate(Theme theme, String templatePath, TemplateFileType templateFileType) {
        return themeDao.getThemeTemplate(theme, templatePath, templateFileType);
    }

    private TemplateFileType getValidTemplateFileType(String templateFileType) {
        // A null string stays null; any other string is looked up among the registered
        // TemplateFileType instances by its type value.
        return (templateFileType == null) ? null : (TemplateFileType) TemplateFileType.getInstance(TemplateFileType.class, templateFileType);
    }
}
