/*
 * JPA entity that stores one configurable input field of a theme in T_THEME_FIELD, and the
 * annotations describe how the field appears in the admin form. Each row points to exactly one
 * owning theme through THEME_ID. The field type is kept in the database as a plain string, and the
 * enum getter and setter convert through EnumTypeUtil in both directions. getSupportedFieldType
 * builds on that conversion and falls back to STRING when no type resolves. Through derivedVisible
 * on the type column, the display of largeEntry, minLength and maxLength is tied to the value
 * STRING; those fields, plus required, carry dependentVisible = true.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.presentation.DerivedVisibleValue;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.site.service.type.ThemeFieldType;
import io.lanrara.common.util.EnumTypeUtil;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import org.apache.commons.lang3.BooleanUtils;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Joined inheritance means any subclass keeps its extra columns in its own table, joined on the
 * same key. Instances are cached in the blSiteElements region with nonstrict read-write, so a
 * cached copy may briefly lag behind a concurrent update.
 */
@Getter
@Setter
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_THEME_FIELD")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "blSiteElements")
public class ThemeFieldImpl implements ThemeField {

	/**
	 * Primary key, assigned through the IdGenerator annotation under the generator name
	 * ThemeFieldId.
	 */
	@Id
	@IdGenerator(value = "ThemeFieldId", columnName = "FIELD_ID")
	protected Long id;

	/**
	 * optional = false makes the owning theme mandatory for persisting a field. Cascade is REFRESH
	 * only, so saving or deleting a field never writes the theme.
	 */
	@ManyToOne(targetEntity = ThemeImpl.class, optional = false, cascade = CascadeType.REFRESH)
	@JoinColumn(name = "THEME_ID")
	@AdminPresentation(excluded = true)
	protected Theme theme;

	/**
	 * Add-only key, checked for uniqueness and against the pattern of letters, digits, hyphen and
	 * underscore. For example, "main-color_2" passes and "main color" fails on the space. The
	 * pattern alone also accepts an empty string, and the REQUIRED override is what makes a value
	 * mandatory.
	 */
	@Column(name = "NAME")
	@AdminPresentation(friendlyName = "CustomFieldImpl_Name", prominent = true, gridOrder = 1000,
	order = 1000, requiredOverride = RequiredOverride.REQUIRED, modifiableType = ModifiableType.ADD_ONLY
	, validationConfigurations = {
			@ValidationConfiguration(validationImplementation = "blUniqueValueValidator", configurationItems = {
					@ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key")
			}),
			@ValidationConfiguration(validationImplementation = "blRegexPropertyValidator", configurationItems = {
					@ConfigurationItem(itemName = "errorMessage", itemValue = "error.message.input.english_number"),
					@ConfigurationItem(itemName = "regularExpression", itemValue = "^[a-zA-Z0-9-_]*$")
			})}
	, tooltip = "CustomFieldImpl_Name_Tooltip")
	protected String name;

	/**
	 * Required display label shown next to the key in the admin grid.
	 */
	@Column(name = "FRIENDLY_NAME")
	@AdminPresentation(friendlyName = "CustomFieldImpl_FriendlyName", prominent = true, gridOrder = 2000,
	order = 2000, requiredOverride = RequiredOverride.REQUIRED, tooltip = "CustomFieldImpl_FriendlyName_Tooltip")
	protected String friendlyName;

	@Text
	@Column(name = "DESCRIPTION")
	@AdminPresentation(friendlyName = "ThemeFieldImpl_Description", tooltip = "ThemeFieldImpl_Description_Tooltip"
			, order = 3000, largeEntry = true)
	protected String description;

	/**
	 * Raw string form of the field type; callers should go through
	 * getThemeFieldType/setThemeFieldType rather than this column. It is add-only, so the type
	 * cannot be changed after creation in the admin.
	 */
	@Column(name = "FIELD_TYPE")
	@AdminPresentation(friendlyName = "CustomFieldImpl_FieldType", fieldType = SupportedFieldType.BROADLEAF_ENUMERATION
	, requiredOverride = RequiredOverride.REQUIRED, broadleafEnumeration = "io.lanrara.common.site.service.type.ThemeFieldType"
	, prominent =  true, gridOrder = 4000, order = 4000, tooltip = "CustomFieldImpl_FieldType_Tooltip"
	, modifiableType = ModifiableType.ADD_ONLY, derivedVisible = @DerivedVisibleValue(value = "STRING"
			, derivedPropertyName = {"largeEntry", "minLength", "maxLength"}))
	protected String themeFieldType;

	/**
	 * The Java initializer and the admin defaultValue both start this at false. The setter can
	 * still store null, and isLargeEntry passes that null through unchanged.
	 */
	@Column(name = "LARGE_ENTRY")
	@AdminPresentation(friendlyName = "CustomFieldImpl_LargeEntry", defaultValue = "false"
			, order = 5000, tooltip = "CustomFieldImpl_LargeEntry_Tooltip", dependentVisible = true)
	protected Boolean largeEntry = false;

	/**
	 * Nullable column; isRequired turns a null here into false.
	 */
	@Column(name = "IS_REQUIRED")
	@AdminPresentation(friendlyName = "CustomFieldImpl_RequiredFlag", defaultValue = "false"
			, prominent = true, gridOrder = 6000, order = 6000, dependentVisible = true)
	protected Boolean required = false;

	/**
	 * Nullable lower length bound, displayed depending on the selected field type.
	 */
	@Column(name = "MIN_LENGTH")
	@AdminPresentation(friendlyName = "ThemeFieldImpl_MinLength", order = 7000, tooltip = "ThemeFieldImpl_MinLength_Tooltip"
			, dependentVisible = true)
	protected Integer minLength;

	/**
	 * Nullable upper length bound, displayed depending on the selected field type.
	 */
	@Column(name = "MAX_LENGTH")
	@AdminPresentation(friendlyName = "ThemeFieldImpl_MaxLength", order = 8000, tooltip = "ThemeFieldImpl_MaxLength_Tooltip"
			, dependentVisible = true)
	protected Integer maxLength;

	// 폼 그룹
	@Column(name = "FIELD_ORDER")
	@AdminPresentation(friendlyName="CustomFieldImpl_FieldOrder", group = @AdminPresentationGroup(name ="Group_FormField", order = 2200)
	, order = 1000, defaultValue = "99999", tab = "Tab_AdminUI", tabOrder = 800, tooltip = "CustomFieldImpl_FieldOrder_Tooltip")
	protected Integer order;

	/**
	 * Second item (order 2000) of the Group_FormField group on the Tab_AdminUI tab.
	 */
	@Column(name = "FIELD_HINT")
	@AdminPresentation(friendlyName="CustomFieldImpl_HintMessage", group =@AdminPresentationGroup(name ="Group_FormField", order = 2200)
	, order = 2000, tab = "Tab_AdminUI", tabOrder = 800, tooltip = "CustomFieldImpl_HintMessage_Tooltip")
	protected String hint;

	/**
	 * Third item (order 3000) of Group_FormField.
	 */
	@Column(name = "FIELD_HELP_TEXT")
	@AdminPresentation(friendlyName="CustomFieldImpl_HelpText", group = @AdminPresentationGroup(name ="Group_FormField", order = 2200)
	, order = 3000, tab = "Tab_AdminUI", tabOrder = 800, tooltip = "CustomFieldImpl_HelpText_Tooltip")
	protected String helpText;

	/**
	 * Fourth item (order 4000) of Group_FormField.
	 */
	@Column(name = "FIELD_TOOLTIP")
	@AdminPresentation(friendlyName="CustomFieldImpl_Tooltip", group = @AdminPresentationGroup(name ="Group_FormField", order = 2200)
	, order = 4000, tab = "Tab_AdminUI", tabOrder = 800, tooltip = "CustomFieldImpl_Tooltip_Tooltip")
	protected String tooltip;

	/**
	 * Fifth item (order 5000) of Group_FormField, stored as a string whatever the field type.
	 */
	@Column(name = "DEFAULT_VALUE")
	@AdminPresentation(friendlyName="ThemeFieldImpl_DefaultValue", group = @AdminPresentationGroup(name = "Group_FormField", order = 2200)
			, order = 5000, tab = "Tab_AdminUI", tabOrder = 800, tooltip = "ThemeFieldImpl_DefaultValue_Tooltip")
	protected String defaultValue;

	/**
	 * Belongs to Group_FormGroup, which has group order 2100 against 2200 for Group_FormField. The
	 * admin default is "Group_Attribute".
	 */
	@Column(name = "FIELD_GROUP")
	@Description(name = "CustomFieldImpl_Group", comment = "CustomFieldImpl_Group_Tooltip")
	@AdminPresentation(friendlyName = "CustomFieldImpl_Group", group = @AdminPresentationGroup(name = "Group_FormGroup", order = 2100)
	, order = 6000, defaultValue = "Group_Attribute", tab = "Tab_AdminUI", tabOrder = 800, tooltip = "CustomFieldImpl_Group_Tooltip")
	protected String group;

	/**
	 * Admin default is 17000000; the column itself has no Java initializer and can be null.
	 */
	@Column(name = "FIELD_GROUP_ORDER")
	@Description(name = "CustomFieldImpl_GroupOrder", comment = "CustomFieldImpl_GroupOrder_Tooltip")
	@AdminPresentation(friendlyName = "CustomFieldImpl_GroupOrder", group = @AdminPresentationGroup(name = "Group_FormGroup", order = 2100)
	, order = 7000, defaultValue = "17000000", tab = "Tab_AdminUI", tabOrder = 800, tooltip = "CustomFieldImpl_GroupOrder_Tooltip")
	protected Integer groupOrder;

	@Override
	public ThemeFieldType getThemeFieldType() {
		// getEnumType returns a general type, so the result is cast to ThemeFieldType.
		return (ThemeFieldType) EnumTypeUtil.getEnumType(ThemeFieldType.class, themeFieldType);
	}

	@Override
	public void setThemeFieldType(ThemeFieldType themeFieldType) {
		// Stores the enum's type string produced by EnumTypeUtil.getType, so the column
		// round-trips through getThemeFieldType.
		this.themeFieldType = EnumTypeUtil.getType(themeFieldType);
	}

	@Override
	public boolean isRequired() {
		// BooleanUtils.toBoolean maps null to false, so an unset column reads as not required.
		return BooleanUtils.toBoolean(required);
	}

	@Override
	public SupportedFieldType getSupportedFieldType() {
		// Resolves the type string on each call. When the conversion yields null, the result is
		// STRING; otherwise it is the type's own SupportedFieldType.
		if (getThemeFieldType() != null) {
			ThemeFieldType fieldType = getThemeFieldType();
			return fieldType == null ? SupportedFieldType.STRING : fieldType.getFieldType();
		}
		return SupportedFieldType.STRING;
	}

	@Override
	public Boolean isLargeEntry() {
		// Delegates to the Lombok-generated getter, returning the wrapper value as stored.
		return getLargeEntry();
	}
}
