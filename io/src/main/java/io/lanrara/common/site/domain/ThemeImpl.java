/*
 * JPA entity for a theme in T_THEME, owning several child collections that each map back through
 * their theme property: media cross-references keyed by key, templates, attributes and template
 * and media replacements keyed by name, and field definitions. Every child association cascades
 * ALL with orphan removal, so dropping an entry from a collection deletes its row when the theme
 * is saved. The remaining methods derive read-only views from those collections, such as media by
 * key, attribute values by name, field definitions by name and a preview image. getPath also
 * normalizes the stored path. Merging a theme through the admin evicts the
 * rcmResourceBundleElements cache region, as set on the class annotation.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.extension.field.AdminFieldConfig;
import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.presentation.EvictCacheRegion;
import io.lanrara.common.presentation.client.ModifiableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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

import lombok.Getter;
import lombok.Setter;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.extensibility.jpa.copy.ProfileEntity;
import org.dalnovan.common.media.domain.Media;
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
 * AdminMainEntity supplies the display name through getMainEntityName. Admin listings add the
 * ADMIN_CRITERIA_THEME criteria, and to-one fields are populated for the admin.
 */
@Getter
@Setter
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME")
@AdminPresentationClass(
		populateToOneFields = PopulateToOneFieldsEnum.TRUE,
		friendlyName = "ThemeImpl_baseClass",
		additionalCustomCriteria =  "ADMIN_CRITERIA_THEME",
		evictCacheRegionOnMerge = @EvictCacheRegion("rcmResourceBundleElements")
)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class ThemeImpl implements Theme, AdminMainEntity, ProfileEntity {

	/**
	 * Primary key assigned through the IdGenerator annotation under the name ThemeId.
	 */
	@Id
	@Description(name = "ID", comment = "시퀀스 ID")
	@IdGenerator(value = "ThemeId", columnName = "THEME_ID")
	protected Long id;

	@Column(name = "NAME")
	@AdminPresentation(friendlyName = "ThemeImpl_Name", prominent = true, gridOrder = 1, order = 1
			, tooltip = "ThemeImpl_Name_Tooltip", requiredOverride = RequiredOverride.REQUIRED)
	protected String name;

	@Column(name = "DESCRIPTION")
	@AdminPresentation(friendlyName = "ThemeImpl_Description", prominent = true, order = 10
			, tooltip = "ThemeImpl_Description_Tooltip", largeEntry = true)
	protected String description;

	/**
	 * Nullable wrapper column; isDefaultTheme reads null as false. The interface setter takes a
	 * primitive, so it can never store null.
	 */
	@Column(name = "IS_DEFAULT")
	@AdminPresentation(friendlyName = "ThemeImpl_DefaultTheme", order = 20, prominent = true
			, tooltip = "ThemeImpl_IsDefault_Tooltip", requiredOverride = RequiredOverride.REQUIRED)
	protected Boolean defaultTheme;

	/**
	 * Add-only and required, checked by a URI validator and a uniqueness validator. Reads go
	 * through the normalizing getPath, so callers do not see the raw value.
	 */
	@Column(name = "PATH")
	@AdminPresentation(friendlyName = "ThemeImpl_Path", order = 30, tooltip = "ThemeImpl_Path_Tooltip"
			, modifiableType = ModifiableType.ADD_ONLY, validationConfigurations = {
					@ValidationConfiguration(validationImplementation = "blUriPropertyValidator"),
					@ValidationConfiguration(validationImplementation = "blUniqueValueValidator", configurationItems = {
					@ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true")
					})
			}, requiredOverride = RequiredOverride.REQUIRED)
	protected String path;

	/**
	 * Map key is the xref's key property. The key "preview" has its own media field in the admin
	 * and is preferred by getPreviewMedia.
	 */
	@OneToMany(mappedBy = "theme", targetEntity = ThemeMediaXrefImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
	@MapKey(name = "key")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 50)
	@AdminPresentationMap(friendlyName = "ThemeImpl_Theme_Media", tab = "Tab_Attribute", tabOrder = 600,
			keyPropertyFriendlyName = "ThemeImpl_Theme_Asset_Key",
			deleteEntityUponRemove = true, forceFreeFormKeys = true, mediaField = "media.url", toOneTargetProperty = "media", toOneParentProperty = "theme")
	@AdminPresentationMapFields(mapDisplayFields = {
			@AdminPresentationMapField(
					fieldName = "preview",
					fieldPresentation = @AdminPresentation(fieldType = SupportedFieldType.MEDIA, order = 2000, friendlyName = "ThemeImpl_Preview")
			)
	})
	protected Map<String, ThemeMediaXref> themeMediaXrefs = new HashMap<>();
	
	/**
	 * Ordered list of templates, loaded in batches of 20.
	 */
	@OneToMany(mappedBy = "theme", targetEntity = ThemeTemplateImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 20)
	@AdminPresentationCollection(friendlyName = "ThemeImpl_ThemeTemplate", tab = "Tab_Advanced", tabOrder = 1100)
	protected List<ThemeTemplate> themeTemplates = new ArrayList<>();

	/**
	 * Attributes keyed by their name property; getThemeAttributeValues flattens this to
	 * name-to-value strings.
	 */
	@OneToMany(mappedBy = "theme", targetEntity = ThemeAttributeImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
	@MapKey(name = "name")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 20)
	@AdminPresentationMap(friendlyName = "ThemeImpl_Attributes", forceFreeFormKeys = true
			, tab = "Tab_Advanced", tabOrder = 1100, order = 100, deleteEntityUponRemove = true)
	protected Map<String, ThemeAttribute> themeAttributes = new HashMap<>();

	/**
	 * Keyed by name and not exposed in the admin; the getter substitutes an empty map when this is
	 * null.
	 */
	@OneToMany(mappedBy = "theme", targetEntity = ThemeTemplateReplaceImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
	@MapKey(name = "name")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 20)
	protected Map<String, ThemeTemplateReplace> themeTemplateReplaces = new HashMap<>();

	/**
	 * Keyed by name and not exposed in the admin; same null handling as themeTemplateReplaces.
	 */
	@OneToMany(mappedBy = "theme", targetEntity = ThemeMediaReplaceImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
	@MapKey(name = "name")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
	@BatchSize(size = 20)
	protected Map<String, ThemeMediaReplace> themeMediaReplaces = new HashMap<>();

	/**
	 * Field definitions of this theme, mapped back through ThemeFieldImpl.theme. Unlike the other
	 * collections it carries no BatchSize.
	 */
	@OneToMany(mappedBy = "theme", targetEntity = ThemeFieldImpl.class, cascade = CascadeType.ALL, orphanRemoval = true)
	@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
	@AdminPresentationCollection(friendlyName = "ThemeImpl_ThemeFields", order = 10000)
	protected List<ThemeField> themeFields = new ArrayList<>();

	/**
	 * Transient, so it is never written to or read from T_THEME.
	 */
	@Transient
	protected String themeVersion;

	@Override
	public String getMainEntityName() {
		return getName();
	}

	@Override
	public Boolean isDefaultTheme() {
		return BooleanUtils.toBooleanDefaultIfNull(defaultTheme, false);
	}

	@Override
	public void setDefaultTheme(boolean defaultTheme) {
		this.defaultTheme = defaultTheme;
	}

	@Override
	public Map<String, Media> getThemeMedia() {
		// Builds a new map on each call, copying each key with the xref's media, so changes to the
		// result do not reach the entity.
		Map<String, Media> mediaMap = new HashMap<>();

		for (Map.Entry<String, ThemeMediaXref> entry : getThemeMediaXrefs().entrySet()) {
			mediaMap.put(entry.getKey(), entry.getValue().getMedia());
		}
		return mediaMap;
	}

	@Override
	public Media getPreviewMedia() {
		Map<String, ThemeMediaXref> themeMediaXrefs = getThemeMediaXrefs();
		// The "preview" entry wins; otherwise the first entry of the map's iteration order is
		// used, which a hash-based map does not fix. Returns null when there are no media entries,
		// and the chosen xref's media can itself be null.
		if (MapUtils.isNotEmpty(themeMediaXrefs)) {
			// Preview가 키로 정의되었을 경우 해당 Preview 반환
			if (themeMediaXrefs.containsKey("preview")) {
				ThemeMediaXref previewXref = themeMediaXrefs.get("preview");
				return previewXref.getMedia();
			}

			return themeMediaXrefs.entrySet().iterator().next().getValue().getMedia();
		}
		return null;
	}

	@Override
	public Map<String, ThemeField> getThemeFieldMap () {
		// Returns null rather than an empty map when there are no fields.
		if (CollectionUtils.isEmpty(themeFields)) {
			return null;
		}

		// The merge function keeps the later entry on duplicate names. For example, two fields
		// both named "color" yield one entry holding the second field in list order.
		return themeFields.stream().collect(Collectors.toMap(AdminFieldConfig::getName, fieldConfig -> fieldConfig, (a, b) -> b));
	}

	@Override
	public Map<String, String> getThemeAttributeValues() {
		// Like getThemeFieldMap, this returns null instead of an empty map when no attributes
		// exist.
		if (MapUtils.isEmpty(getThemeAttributes())) {
			return null;
		}

		Map<String, String> attributes = new HashMap<>();

		for (Map.Entry<String, ThemeAttribute> entry : getThemeAttributes().entrySet()) {
			attributes.put(entry.getKey(), entry.getValue().getValue());
		}

		return attributes;
	}

	@Override
	public String getPath() {
		// A null path is treated as the root "/".
		if (this.path == null) {
			return "/";
		}

		// Adds a leading slash and then removes one trailing slash. For example, "themes/dark/"
		// becomes "/themes/dark/" and then "/themes/dark". A stored "/" becomes the empty string,
		// and "a//" becomes "/a/" because only the last slash is removed.
		String path = this.path.startsWith("/") ? this.path : "/" + this.path;
		path = path.endsWith("/") ? StringUtils.substringBeforeLast(path, "/") : path;
		return path;
	}

	@Override
	public Map<String, ThemeTemplateReplace> getThemeTemplateReplaces() {
		// When the field is null, the returned empty map is not attached to the entity, so entries
		// put into it are not saved.
		return this.themeTemplateReplaces == null ? new HashMap<>() : themeTemplateReplaces;
	}

	@Override
	public Map<String, ThemeMediaReplace> getThemeMediaReplaces() {
		// Same null handling as getThemeTemplateReplaces: a substituted empty map is detached from
		// the entity.
		return this.themeMediaReplaces == null ? new HashMap<>() : themeMediaReplaces;
	}

}
