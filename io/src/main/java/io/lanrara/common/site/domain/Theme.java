/*
 * Contract for a theme: a name, path, description and default flag, plus the attributes, fields,
 * templates, media links and template or media replacements attached to it. Most of these are
 * keyed by string. Some getters, such as theme media, preview media, the field map, attribute
 * values and the version, have no setter here. Soft deletion, admin audit and alias handling come
 * from the super-interfaces.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.AuditByAdmin;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.util.List;
import java.util.Map;

import org.dalnovan.common.media.domain.Media;

public interface Theme extends EssentialEntity, SoftDelete, AuditByAdmin, Alias {

    String ADMIN_CRITERIA = "ADMIN_CRITERIA_THEME";

    @Override
    Long getId();

    @Override
    void setId(Long id);

    String getName();

    void setName(String name);

    String getPath();

    void setPath(String path);

    String getDescription();

    void setDescription(String description);

    /**
     * The getter returns a boxed Boolean while the setter takes a primitive, so unboxing a null
     * result throws NullPointerException.
     */
    Boolean isDefaultTheme();

    void setDefaultTheme(boolean defaultTheme);

    Map<String, ThemeAttribute> getThemeAttributes();

    void setThemeAttributes(Map<String, ThemeAttribute> themeAttributes);

    /**
     * Read-only accessors with no matching setter, so their values come from the implementing
     * class.
     */
    Map<String, Media> getThemeMedia();

    Media getPreviewMedia();

    Map<String, ThemeField> getThemeFieldMap();

    Map<String, String> getThemeAttributeValues();

    List<ThemeTemplate> getThemeTemplates();

    void setThemeTemplates(List<ThemeTemplate> themeTemplates);

    Map<String, ThemeMediaXref> getThemeMediaXrefs();

    void setThemeMediaXrefs(Map<String, ThemeMediaXref> themeMediaXrefs);

    Map<String, ThemeTemplateReplace> getThemeTemplateReplaces();

    void setThemeTemplateReplaces(Map<String, ThemeTemplateReplace> themeTemplateReplaces);

    Map<String, ThemeMediaReplace> getThemeMediaReplaces();

    void setThemeMediaReplaces(Map<String, ThemeMediaReplace> themeMediaReplaces);

    String getThemeVersion();

    List<ThemeField> getThemeFields();

    void setThemeFields(List<ThemeField> fields);
}
