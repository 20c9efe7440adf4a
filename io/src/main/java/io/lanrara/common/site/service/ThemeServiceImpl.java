/*
 * Serves theme lookups, template sources and theme updates by delegating to the theme DAO. It adds
 * defaulting, caching and merge logic on top of that DAO. Reads go straight to the DAO, except
 * alias lookups, which are cached, and version codes, which are memoized per request. updateTheme
 * is the main write path: it copies DTO fields onto the theme, merges attributes and saves the
 * theme, then upserts and saves each template separately.
 */
package io.lanrara.common.site.service;

import io.lanrara.common.site.dao.ThemeDao;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeAttribute;
import io.lanrara.common.site.domain.ThemeField;
import io.lanrara.common.site.domain.ThemeMediaReplace;
import io.lanrara.common.site.domain.ThemeMediaXref;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.site.domain.dto.ThemeDTO;
import io.lanrara.common.site.domain.dto.ThemeTemplateDTO;
import io.lanrara.common.site.service.extension.ThemeServiceExtensionManager;
import io.lanrara.common.sitemap.service.type.TemplateFileType;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmThemeService")
public class ThemeServiceImpl implements ThemeService {

    @Resource(name="rcmThemeDao")
    protected ThemeDao themeDao;

    @Resource(name="rcmThemeServiceExtensionManager")
    protected ThemeServiceExtensionManager extensionManager;

    @Override
    public Theme findThemeById(Long id) {
        return themeDao.findThemeById(id);
    }

    /**
     * Results are cached in "blSiteElements" keyed by the alias alone, so repeat calls with the
     * same alias return the cached theme without reaching the DAO.
     */
    @Override
    @Cacheable(cacheNames = "blSiteElements", key="#alias")
    public Theme findThemeByAlias(String alias) {
        return themeDao.findThemeByAlias(alias);
    }

    @Override
    public ThemeTemplate findThemeTemplateById(Long id) {
        return themeDao.findThemeTemplateById(id);
    }

    /**
     * A null theme falls back to the default theme. One leading slash is stripped, so
     * "/layout/main.html" is looked up as "layout/main.html". Returns null when no template exists
     * and an empty string when it exists with no source code.
     */
    @Override
    public String getThemeTemplateSource(Theme theme, String templatePath) {
        if (theme == null) {
            theme = getDefaultTheme();
        }
        templatePath = StringUtils.startsWith(templatePath, "/") ? StringUtils.substringAfter(templatePath, "/") : templatePath;
        ThemeTemplate themeTemplate = themeDao.getThemeTemplate(theme, templatePath);
        return themeTemplate == null ? null : StringUtils.defaultString(themeTemplate.getSourceCode());
    }

    /**
     * Asks the DAO with true first and with false only when that yields null, so null is returned
     * only if both lookups find nothing.
     */
    @Override
    public Theme getDefaultTheme() {
        Theme defaultTheme = themeDao.getTheme(true);
        if (defaultTheme == null) {
            defaultTheme = themeDao.getTheme(false);
        }
        return defaultTheme;
    }

    /**
     * The key is per site: site id 5 gives "THEME_VERSION_CODE_PER_REQUEST_5", and every null site
     * shares the "NULL_SITE" key.
     */
    protected String getThemeVersionCodeCacheKey(Site site) {
        return "THEME_VERSION_CODE_PER_REQUEST_" + (site == null ? "NULL_SITE" : site.getId());
    }

    /**
     * Memoizes the version code in a request attribute, so repeated calls within one request reach
     * the DAO once. Without a request context or request, every call goes to the DAO. A null
     * version code is stored but fails the non-null check, so it is fetched again on the next
     * call.
     */
    @Override
    public String getThemeVersionCode(Site site) {
        String cacheKey = getThemeVersionCodeCacheKey(site);
        BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();

        if (brc != null && brc.getRequest() != null && brc.getRequestAttribute(cacheKey) != null) {
            return (String)brc.getRequestAttribute(cacheKey);
        }

        String versionCode = themeDao.getThemeVersionCode(site == null ? null : site.getTheme());
        if (brc != null && brc.getRequest() != null) {
            brc.setRequestAttribute(cacheKey, versionCode);
        }

        return versionCode;
    }

    @Override
    public ThemeMediaXref createThemeMediaXref() {
        return themeDao.createThemeMediaXref();
    }

    @Override
    public ThemeMediaReplace createThemeMediaReplace() {
        return themeDao.createThemeMediaReplace();
    }

    /**
     * Stamps the current time as the theme's update date and saves it; an unknown id does nothing.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public void renewUpdateDate(Long themeId) {
        Theme theme = findThemeById(themeId);
        if (theme != null) {
            theme.setUpdatedAt(LocalDateTime.now());
            save(theme);
        }
    }


    @Override
    public Theme createTheme() {
        return themeDao.create();
    }


    @Override
    @Transactional(value = "rcmTransactionManager")
    public Theme save(Theme theme){
        return themeDao.save(theme);
    }

    @Override
    public ThemeTemplate findThemeTemplateByTemplatePath(Long siteId, String templatePath) {
        return themeDao.findThemeTemplateByTemplatePath(siteId, templatePath);
    }

    @Override
    public boolean getTemplateExists(Long siteId, String templatePath) {
        return findThemeTemplateByTemplatePath(siteId, templatePath) != null;
    }

    /**
     * Same steps as renewUpdateDate, but any exception is swallowed, so callers never see a
     * failure here.
     */
    @Override
    @Transactional(value = "rcmTransactionManager")
    public void updateThemeDate(Long themeId) {
        try {
            Theme theme = findThemeById(themeId);
            if (theme != null) {
                theme.setUpdatedAt(LocalDateTime.now());
                save(theme);
            }
        }catch (Exception ignored){}
    }

    @Override
    public List<ThemeField> getThemeFields(Long themeId) {
        return themeDao.getThemeFields(themeId);
    }

    @Override
    public String getThemeTemplateSource(Theme theme, String templatePath, TemplateFileType templateFileType) {
        return themeDao.getThemeTemplateSource(theme, templatePath, templateFileType);
    }

    /**
     * The theme must be non-null. Its default flag, description and name are overwritten with the
     * DTO values even when those are null.
     */
    @Override
    @Transactional(value = "rcmTransactionManager")
    public Theme updateTheme(Theme theme, ThemeDTO dto) {
        theme.setDefaultTheme(dto.getDefaultTheme());
        theme.setDescription(dto.getDescription());
        theme.setName(dto.getName());

        // First pass: each existing attribute named in the DTO takes the new value, and its name
        // is removed from the DTO map. For example, a theme with {color} and a DTO with {color:
        // red, font: serif} updates color and leaves only font. Removal is possible because the
        // loop iterates the theme's map, not the DTO's.
        if (MapUtils.isNotEmpty(dto.getAttributes())) {
            for (Map.Entry<String, ThemeAttribute> entry : theme.getThemeAttributes().entrySet()) {
                if (dto.getAttributes().containsKey(entry.getKey())) {
                    ThemeAttribute attribute = entry.getValue();
                    attribute.setValue(dto.getAttributes().get(entry.getKey()));
                    dto.getAttributes().remove(entry.getKey());
                }
            }
        }

        // Whatever the first pass left in the DTO is new; each entry becomes an attribute linked
        // to this theme and stored under its name.
        if (MapUtils.isNotEmpty(dto.getAttributes())) {
            for (Map.Entry<String, String> entry : dto.getAttributes().entrySet()) {
                ThemeAttribute attribute = themeDao.createThemeAttribute();
                attribute.setTheme(theme);
                attribute.setName(entry.getKey());
                attribute.setValue(entry.getValue());
                theme.getThemeAttributes().put(attribute.getName(), attribute);
            }
        }

        themeDao.save(theme);

        // Templates are matched by path and parsed file type, and a missing one is created with
        // that path and the raw type string. Either way, name and source are overwritten from the
        // DTO before each template is saved on its own.
        if (CollectionUtils.isNotEmpty(dto.getTemplates())) {
            for (ThemeTemplateDTO templateDTO : dto.getTemplates()) {
                ThemeTemplate template = getThemeTemplate(theme, templateDTO.getTemplatePath(), getValidTemplateFileType(templateDTO.getTemplateFileType()));
                if (template == null) {
                    template = themeDao.createThemeTemplate();
                    template.setTheme(theme);
                    template.setTemplatePath(templateDTO.getTemplatePath());
                    template.setTemplateFileType(templateDTO.getTemplateFileType());
                }
                template.setName(templateDTO.getName());
                template.setSourceCode(templateDTO.getSourceCode());

                saveThemeTemplate(template);
            }
        }

        return theme;
    }

    @Transactional(value = "rcmTransactionManager")
    public void saveThemeTemplate(ThemeTemplate template) {
        themeDao.save(template);
    }

    @Override
    public ThemeTemplate getThemeTemplate(Theme theme, String templatePath, TemplateFileType templateFileType) {
        return themeDao.getThemeTemplate(theme, templatePath, templateFileType);
    }

    /**
     * Null stays null; any other string is looked up through TemplateFileType.getInstance and
     * cast.
     */
    private TemplateFileType getValidTemplateFileType(String templateFileType) {
        return templateFileType == null ? null : (TemplateFileType) TemplateFileType.getInstance(templateFileType);
    }
}
