/*
 * JPA entity for a site theme stored in T_THEME, owning five child collections: media links,
 * templates, attributes, template replacements and media replacements. Each collection is mapped
 * by the child's theme field, keyed by a child property where it is a map, fully cascaded and
 * orphan-removed, so saving or deleting the theme saves or deletes its children. Reads add light
 * normalisation: getPath adds a leading slash and strips one trailing slash, isDefaultTheme turns
 * null into false, and the replacement getters fall back to an empty map. getThemeAttributeValues
 * flattens attributes into plain strings, and themeVersion lives only in memory.
 */
package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.extensibility.jpa.copy.ProfileEntity;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.AdminPresentationMap;
import org.dalnovan.common.presentation.AdminPresentationMapField;
import org.dalnovan.common.presentation.AdminPresentationMapFields;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Joined inheritance means subclasses add their own tables joined to T_THEME by id. Theme rows are
 * cached nonstrict read-write in blSiteElements, and the class annotation names
 * blResourceBundleElements as the region to evict on admin merge.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME")
@AdminPresentationClass(populateToOneFields = PopulateToOneFieldsEnum.TRUE, friendlyName = "ThemeImpl_baseClass", evictCacheRegionOnMerge = "blResourceBundleElements")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class ThemeImpl implements Theme, AdminMainEntity, ProfileEntity {

    /**
     * Primary key, configured by the ThemeId generator entry; the child tables join on it through
     * THEME_ID.
     */
    @Id
    @Description(
            name = "ID",
            comment = "시퀀스 ID"
    )
    @IdGenerator(
            value = "ThemeId",
            columnName = "THEME_ID"
    )
    protected Long id;

    /**
     * Required in the admin form and also returned by getMainEntityName.
     */
    @Column(name = "NAME")
    @AdminPresentation(friendlyName = "ThemeImpl_Name", prominent = true, gridOrder = 1, order = 1,
            tooltip = "ThemeImpl_Name_Tooltip", requiredOverride = RequiredOverride.REQUIRED)
    protected String name;

    @Column(name = "DESCRIPTION")
    @AdminPresentation(friendlyName = "ThemeImpl_Description", prominent = true, order = 10,
            tooltip = "ThemeImpl_Description_Tooltip", largeEntry = true)
    protected String description;


    /**
     * Boxed, so a row can hold null; isDefaultTheme reads null as false while getDefaultTheme
     * returns it raw.
     */
    @Column(name = "IS_DEFAULT")
    @AdminPresentation(friendlyName = "ThemeImpl_DefaultTheme", order = 20, prominent = true,
            tooltip = "ThemeImpl_IsDefault_Tooltip", requiredOverride = RequiredOverride.REQUIRED)
    protected Boolean defaultTheme;

    /**
     * Stored exactly as passed to setPath; normalisation happens only on read in getPath. Admin
     * validation references a URI validator and a unique-value validator configured ONE_TIME_ONLY.
     */
    @Column(name = "PATH")
    @AdminPresentation(friendlyName = "ThemeImpl_Path", order = 30, tooltip = "ThemeImpl_Path_Tooltip",
            validationConfigurations = {
                    @ValidationConfiguration(validationImplementation = "blUriPropertyValidator"),
                    @ValidationConfiguration(validationImplementation = "blUniqueValueValidator",
                            configurationItems = @ConfigurationItem(itemName = "ONE_TIME_ONLY", itemValue = "true"))
            }, requiredOverride = RequiredOverride.REQUIRED)
    protected String path;

    /**
     * 테마와 연관된 매체 Map
     * <p>
     * 키 : 매체 키 ({@link ThemeMediaXref#getKey()})
     *
     * @see ThemeMediaXrefImpl
     */
    @OneToMany(
            mappedBy = "theme",
            targetEntity = ThemeMediaXrefImpl.class,
            cascade = {CascadeType.ALL},
            orphanRemoval = true
    )
    @MapKey(name = "key")
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
    @BatchSize(size = 50)
    @AdminPresentationMap(friendlyName = "ThemeImpl_Theme_Media", tab = "Tab_Attribute", tabOrder = 600,
            keyPropertyFriendlyName = "ThemeImpl_Theme_Asset_Key", deleteEntityUponRemove = true, forceFreeFormKeys = true,
            mediaField = "media.url", toOneTargetProperty = "media", toOneParentProperty = "theme")
    @AdminPresentationMapFields(
            mapDisplayFields = {
                    @AdminPresentationMapField(
                            fieldName = "preview",
                            fieldPresentation = @AdminPresentation(fieldType = SupportedFieldType.MEDIA, order = 2000,
                                    friendlyName = "ThemeImpl_Preview")
                    )
            }
    )
    protected Map<String, ThemeMediaXref> themeMediaXrefs = new HashMap<>();

    /**
     * 테마와 연관된 템플릿 리스트
     *
     * @see ThemeTemplateImpl
     */
    @OneToMany(
            mappedBy = "theme",
            targetEntity = ThemeTemplateImpl.class,
            cascade = {CascadeType.ALL},
            orphanRemoval = true
    )
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
    @BatchSize(size = 20)
    @AdminPresentationCollection(
            friendlyName = "ThemeImpl_ThemeTemplate",
            tab = "Tab_Advanced",
            tabOrder = 1100)
    protected List<ThemeTemplate> themeTemplates = new ArrayList<>();

    /**
     * 테마와 연관된 속성 Map
     * <p>
     * T_THEME_ATTR에 해당하는 엔티티, 속성 이름을 키로 사용한다.
     *
     * @see ThemeAttributeImpl
     */
    @OneToMany(
            mappedBy = "theme",
            targetEntity = ThemeAttributeImpl.class,
            cascade = {CascadeType.ALL},
            orphanRemoval = true
    )
    @MapKey(name = "name")
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
    @BatchSize(size = 20)
    @AdminPresentationMap(friendlyName = "ThemeImpl_Attributes", forceFreeFormKeys = true, tab = "Tab_Advanced",
            tabOrder = 1100, order = 100,
            deleteEntityUponRemove = true)
    protected Map<String, ThemeAttribute> themeAttributes = new HashMap<>();

    /**
     * Template replacements keyed by each replacement's name property. Because of mappedBy, the
     * child's theme field owns THEME_ID; cascade ALL saves and deletes children with the theme,
     * and orphanRemoval deletes a child's row once its entry leaves the map. Up to 20 themes' maps
     * are fetched in one batch.
     */
    @OneToMany(
            mappedBy = "theme",
            targetEntity = ThemeTemplateReplaceImpl.class,
            cascade = {CascadeType.ALL},
            orphanRemoval = true
    )
    @MapKey(name = "name")
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
    @BatchSize(size = 20)
    protected Map<String, ThemeTemplateReplace> themeTemplateReplaces = new HashMap<>();

    /**
     * Media replacements, mapped the same way as themeTemplateReplaces; a child's name must match
     * its map key, because the map is rebuilt from that property on load.
     */
    @OneToMany(
            mappedBy = "theme",
            targetEntity = ThemeMediaReplaceImpl.class,
            cascade = {CascadeType.ALL},
            orphanRemoval = true
    )
    @MapKey(name = "name")
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
    @BatchSize(size = 20)
    protected Map<String, ThemeMediaReplace> themeMediaReplaces = new HashMap<>();

    /**
     * 테마의 버전 (Transient)
     *
     * @see Transient
     */
    @Transient
    protected String themeVersion;

    /**
     * Admin display name is simply the theme name and may be null.
     */
    @Override
    public String getMainEntityName() {
        return getName();
    }

    /**
     * Converts a null column to false, so this never returns null.
     */
    @Override
    public Boolean isDefaultTheme() {
        return BooleanUtils.toBooleanDefaultIfNull(defaultTheme, false);
    }

    /**
     * The primitive parameter means this setter cannot store null.
     */
    @Override
    public void setDefaultTheme(boolean defaultTheme) {
        this.defaultTheme = defaultTheme;
    }

    /**
     * Builds a new name-to-value map on each call, so edits to it do not reach the attribute
     * entities. Returns null, not an empty map, when the attributes map is null or empty. Example:
     * {color -> attribute with value "blue"} yields {color -> "blue"}.
     */
    @Override
    public Map<String, String> getThemeAttributeValues() {
        if (MapUtils.isEmpty(getThemeAttributes())) {
            return null;
        }

        Map<String, String> attributes = new HashMap<>();

        // Keys are the map keys, which JPA fills from each attribute's name on load.
        for (Map.Entry<String, ThemeAttribute> entry : getThemeAttributes().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().getValue();

            attributes.put(key, value);
        }

        return attributes;
    }

    /**
     * Example: null gives "/", "dark" gives "/dark", "dark/" gives "/dark", and "a//" gives "/a/"
     * because only the last slash is cut. A stored "/" or empty string comes back as an empty
     * string.
     */
    @Override
    public String getPath() {
        if (this.path == null) {
            return "/";
        } else {
            String path = this.path.startsWith("/") ? this.path : "/" + this.path;
            path = path.endsWith("/") ? StringUtils.substringBeforeLast(path, "/") : path;

            return path;
        }
    }

    /**
     * The empty map returned for a null field is not stored, so entries put into it are lost; use
     * setThemeTemplateReplaces to keep them.
     */
    @Override
    public Map<String, ThemeTemplateReplace> getThemeTemplateReplaces() {
        return themeTemplateReplaces == null ? new HashMap<>() : themeTemplateReplaces;
    }

    /**
     * Same fallback as getThemeTemplateReplaces; the fresh empty map is not kept.
     */
    @Override
    public Map<String, ThemeMediaReplace> getThemeMediaReplaces() {
        return themeMediaReplaces == null ? new HashMap<>() : themeMediaReplaces;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Raw accessor outside the Theme interface; unlike isDefaultTheme, it may return null.
     */
    public Boolean getDefaultTheme() {
        return defaultTheme;
    }

    /**
     * Returns the live map with no null fallback; removing an entry deletes that row through
     * orphan removal.
     */
    @Override
    public Map<String, ThemeMediaXref> getThemeMediaXrefs() {
        return themeMediaXrefs;
    }

    @Override
    public List<ThemeTemplate> getThemeTemplates() {
        return themeTemplates;
    }

    @Override
    public Map<String, ThemeAttribute> getThemeAttributes() {
        return themeAttributes;
    }

    /**
     * Not persisted, so this is null after a load until setThemeVersion is called on this
     * instance.
     */
    @Override
    public String getThemeVersion() {
        return themeVersion;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * No slash handling happens here; getPath normalises on every read.
     */
    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void setThemeMediaXrefs(Map<String, ThemeMediaXref> themeMediaXrefs) {
        this.themeMediaXrefs = themeMediaXrefs;
    }

    @Override
    public void setThemeTemplates(List<ThemeTemplate> themeTemplates) {
        this.themeTemplates = themeTemplates;
    }

    @Override
    public void setThemeAttributes(Map<String, ThemeAttribute> themeAttributes) {
        this.themeAttributes = themeAttributes;
    }

    @Override
    public void setThemeTemplateReplaces(Map<String, ThemeTemplateReplace> themeTemplateReplaces) {
        this.themeTemplateReplaces = themeTemplateReplaces;
    }

    @Override
    public void setThemeMediaReplaces(Map<String, ThemeMediaReplace> themeMediaReplaces) {
        this.themeMediaReplaces = themeMediaReplaces;
    }

    /**
     * Not declared on Theme, so it is reachable only through ThemeImpl.
     */
    public void setThemeVersion(String themeVersion) {
        this.themeVersion = themeVersion;
    }

}
