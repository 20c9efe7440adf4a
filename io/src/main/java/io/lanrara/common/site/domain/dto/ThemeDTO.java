package io.lanrara.common.site.domain.dto;

import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class ThemeDTO implements Serializable {

	/**
	 * Theme Name
	 */
	private String name;

	private String description;

	/**
	 * Path of theme
	 */
	private String path;

	private Boolean defaultTheme;

	private boolean reset;

	/**
	 * Templates of theme
	 */
	private List<ThemeTemplateDTO> templates;

	/**
	 * Additional Attributes
	 */
	private Map<String, String> attributes;
	/**
	 * replace templates
	 */
	private ThemeTemplateReplaceDTO templateReplaceDTO;

	public ThemeDTO(Theme theme){
		this(theme, false);
	}

	public ThemeDTO merge(ThemeDTO merged){
		this.reset = false;
		this.path = StringUtils.defaultString(this.path, merged.getPath());
		this.name = StringUtils.defaultString(merged.getName(), this.name);
		this.description = StringUtils.defaultString(merged.getDescription(), this.description);
		this.defaultTheme = BooleanUtils.toBooleanDefaultIfNull(
				merged.getDefaultTheme(),
				BooleanUtils.toBooleanDefaultIfNull(this.defaultTheme, false));
		this.templates = merged.getTemplates();
		this.attributes = merged.getAttributes();
		return this;
	}

	public void mergeTemplate(ThemeTemplateDTO themeTemplateDTO, ThemeTemplateReplaceDTO replaceDTO) {
		if(this.templates == null){
			this.templates = new ArrayList<>();
		}
		boolean merged = false;
		for(ThemeTemplateDTO templateDTO : CollectionUtils.emptyIfNull(this.templates)){
			if(templateDTO.getTemplatePath().equals(themeTemplateDTO.getTemplatePath())){
				templateDTO.merge(themeTemplateDTO, replaceDTO);
				merged = true;
				break;
			}
		}
		if(!merged){
			this.templates.add(themeTemplateDTO);
		}
	}

	public void addTemplate(ThemeTemplateDTO themeTemplateDTO, ThemeTemplateReplaceDTO replaceDTO) {
		if(this.templates == null){
			this.templates = new ArrayList<>();
		}

		this.templates.add(themeTemplateDTO.merge(themeTemplateDTO, replaceDTO));
	}

	public ThemeDTO(Theme theme, boolean archive) {
		this.name = theme.getName();
		this.path = theme.getPath();
		this.defaultTheme = theme.isDefaultTheme();
		this.attributes = theme.getThemeAttributeValues();

		//build
		if(archive){
			List<ThemeTemplateDTO> templateDTOS = new ArrayList<>();
			for(ThemeTemplate template : CollectionUtils.emptyIfNull(theme.getThemeTemplates())){
				templateDTOS.add(new ThemeTemplateDTO(template, false));
			}
			this.templates = templateDTOS;
			this.reset = true;
		}else{
			this.reset = false;
		}
	}


	public ThemeDTO() {
		this.description = ThemeDTO.defaultDescription();
		this.defaultTheme = ThemeDTO.defaultDefaultTheme();
		this.reset = ThemeDTO.defaultReset();
	}

	@lombok.Generated
	public ThemeDTO(final String name, final String description, final String path, final Boolean defaultTheme, final boolean reset, final List<ThemeTemplateDTO> templates, final Map<String, String> attributes, final ThemeTemplateReplaceDTO templateReplaceDTO) {
		this.name = name;
		this.description = description;
		this.path = path;
		this.defaultTheme = defaultTheme;
		this.reset = reset;
		this.templates = templates;
		this.attributes = attributes;
		this.templateReplaceDTO = templateReplaceDTO;
	}

	@lombok.Generated
	private static String defaultDescription() {
		return "";
	}

	@lombok.Generated
	private static Boolean defaultDefaultTheme() {
		return false;
	}

	@lombok.Generated
	private static boolean defaultReset() {
		return false;
	}

	@lombok.Generated
	public static ThemeDTO.ThemeDTOBuilder builder() {
		return new ThemeDTO.ThemeDTOBuilder();
	}

	@lombok.Generated
	public String getName() {
		return this.name;
	}

	@lombok.Generated
	public String getDescription() {
		return this.description;
	}

	@lombok.Generated
	public String getPath() {
		return this.path;
	}

	@lombok.Generated
	public Boolean getDefaultTheme() {
		return this.defaultTheme;
	}

	@lombok.Generated
	public boolean isReset() {
		return this.reset;
	}

	@lombok.Generated
	public List<ThemeTemplateDTO> getTemplates() {
		return this.templates == null? new ArrayList<>() : this.templates;
	}

	@lombok.Generated
	public Map<String, String> getAttributes() {
		return this.attributes == null? new HashMap<>() : this.attributes;
	}

	@lombok.Generated
	public ThemeTemplateReplaceDTO getTemplateReplaceDTO() {
		return this.templateReplaceDTO;
	}

	@lombok.Generated
	public void setName(final String name) {
		this.name = name;
	}

	@lombok.Generated
	public void setDescription(final String description) {
		this.description = description;
	}

	@lombok.Generated
	public void setPath(final String path) {
		this.path = path;
	}

	@lombok.Generated
	public void setDefaultTheme(final Boolean defaultTheme) {
		this.defaultTheme = defaultTheme;
	}

	@lombok.Generated
	public void setReset(final boolean reset) {
		this.reset = reset;
	}

	@lombok.Generated
	public void setTemplates(final List<ThemeTemplateDTO> templates) {
		this.templates = templates;
	}

	@lombok.Generated
	public void setAttributes(final Map<String, String> attributes) {
		this.attributes = attributes;
	}

	@lombok.Generated
	public void setTemplateReplaceDTO(final ThemeTemplateReplaceDTO templateReplaceDTO) {
		this.templateReplaceDTO = templateReplaceDTO;
	}

	@lombok.Generated
	@Override
	public String toString() {
		return "ThemeDTO(name=" + this.getName() + ", description=" + this.getDescription() + ", path=" + this.getPath() + ", defaultTheme=" + this.getDefaultTheme() + ", reset=" + this.isReset() + ", templates=" + this.getTemplates() + ", attributes=" + this.getAttributes() + ", templateReplaceDTO=" + this.getTemplateReplaceDTO() + ")";
	}

	@lombok.Generated
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof ThemeDTO)) return false;
		final ThemeDTO other = (ThemeDTO) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$name = this.getName();
		final Object other$name = other.getName();
		if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
		final Object this$description = this.getDescription();
		final Object other$description = other.getDescription();
		if (this$description == null ? other$description != null : !this$description.equals(other$description))
			return false;
		final Object this$path = this.getPath();
		final Object other$path = other.getPath();
		if (this$path == null ? other$path != null : !this$path.equals(other$path)) return false;
		final Object this$defaultTheme = this.getDefaultTheme();
		final Object other$defaultTheme = other.getDefaultTheme();
		if (this$defaultTheme == null ? other$defaultTheme != null : !this$defaultTheme.equals(other$defaultTheme))
			return false;
		if (this.isReset() != other.isReset()) return false;
		final Object this$templates = this.getTemplates();
		final Object other$templates = other.getTemplates();
		if (this$templates == null ? other$templates != null : !this$templates.equals(other$templates)) return false;
		final Object this$attributes = this.getAttributes();
		final Object other$attributes = other.getAttributes();
		if (this$attributes == null ? other$attributes != null : !this$attributes.equals(other$attributes))
			return false;
		final Object this$templateReplaceDTO = this.getTemplateReplaceDTO();
		final Object other$templateReplaceDTO = other.getTemplateReplaceDTO();
		if (this$templateReplaceDTO == null ? other$templateReplaceDTO != null : !this$templateReplaceDTO.equals(other$templateReplaceDTO))
			return false;
		return true;
	}

	@lombok.Generated
	protected boolean canEqual(final Object other) {
		return other instanceof ThemeDTO;
	}

	@lombok.Generated
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $name = this.getName();
		result = result * PRIME + ($name == null ? 43 : $name.hashCode());
		final Object $description = this.getDescription();
		result = result * PRIME + ($description == null ? 43 : $description.hashCode());
		final Object $path = this.getPath();
		result = result * PRIME + ($path == null ? 43 : $path.hashCode());
		final Object $defaultTheme = this.getDefaultTheme();
		result = result * PRIME + ($defaultTheme == null ? 43 : $defaultTheme.hashCode());
		result = result * PRIME + (this.isReset() ? 79 : 97);
		final Object $templates = this.getTemplates();
		result = result * PRIME + ($templates == null ? 43 : $templates.hashCode());
		final Object $attributes = this.getAttributes();
		result = result * PRIME + ($attributes == null ? 43 : $attributes.hashCode());
		final Object $templateReplaceDTO = this.getTemplateReplaceDTO();
		result = result * PRIME + ($templateReplaceDTO == null ? 43 : $templateReplaceDTO.hashCode());
		return result;
	}

	@lombok.Generated
	public static class ThemeDTOBuilder {
		@lombok.Generated
		private String name;
		@lombok.Generated
		private boolean descriptionSet;
		@lombok.Generated
		private String descriptionValue;
		@lombok.Generated
		private String path;
		@lombok.Generated
		private boolean defaultThemeSet;
		@lombok.Generated
		private Boolean defaultThemeValue;
		@lombok.Generated
		private boolean resetSet;
		@lombok.Generated
		private boolean resetValue;
		@lombok.Generated
		private List<ThemeTemplateDTO> templates;
		@lombok.Generated
		private Map<String, String> attributes;
		@lombok.Generated
		private ThemeTemplateReplaceDTO templateReplaceDTO;

		@lombok.Generated
		ThemeDTOBuilder() {
		}

		@lombok.Generated
		public ThemeDTO.ThemeDTOBuilder name(final String name) {
			this.name = name;
			return this;
		}

		@lombok.Generated
		public ThemeDTO.ThemeDTOBuilder description(final String description) {
			this.descriptionValue = description;
			this.descriptionSet = true;
			return this;
		}

		@lombok.Generated
		public ThemeDTO.ThemeDTOBuilder path(final String path) {
			this.path = path;
			return this;
		}

		@lombok.Generated
		public ThemeDTO.ThemeDTOBuilder defaultTheme(final Boolean defaultTheme) {
			this.defaultThemeValue = defaultTheme;
			this.defaultThemeSet = true;
			return this;
		}

		@lombok.Generated
		public ThemeDTO.ThemeDTOBuilder reset(final boolean reset) {
			this.resetValue = reset;
			this.resetSet = true;
			return this;
		}

		@lombok.Generated
		public ThemeDTO.ThemeDTOBuilder templates(final List<ThemeTemplateDTO> templates) {
			this.templates = templates;
			return this;
		}

		@lombok.Generated
		public ThemeDTO.ThemeDTOBuilder attributes(final Map<String, String> attributes) {
			this.attributes = attributes;
			return this;
		}

		@lombok.Generated
		public ThemeDTO.ThemeDTOBuilder templateReplaceDTO(final ThemeTemplateReplaceDTO templateReplaceDTO) {
			this.templateReplaceDTO = templateReplaceDTO;
			return this;
		}

		@lombok.Generated
		public ThemeDTO build() {
			String descriptionValue = this.descriptionValue;
			if (!this.descriptionSet) descriptionValue = ThemeDTO.defaultDescription();
			Boolean defaultThemeValue = this.defaultThemeValue;
			if (!this.defaultThemeSet) defaultThemeValue = ThemeDTO.defaultDefaultTheme();
			boolean resetValue = this.resetValue;
			if (!this.resetSet) resetValue = ThemeDTO.defaultReset();
			return new ThemeDTO(this.name, descriptionValue, this.path, defaultThemeValue, resetValue, this.templates, this.attributes, this.templateReplaceDTO);
		}

		@lombok.Generated
		@Override
		public String toString() {
			return "ThemeDTO.ThemeDTOBuilder(name=" + this.name + ", description$value=" + this.descriptionValue + ", path=" + this.path + ", defaultTheme$value=" + this.defaultThemeValue + ", reset$value=" + this.resetValue + ", templates=" + this.templates + ", attributes=" + this.attributes + ", templateReplaceDTO=" + this.templateReplaceDTO + ")";
		}
	}
}
