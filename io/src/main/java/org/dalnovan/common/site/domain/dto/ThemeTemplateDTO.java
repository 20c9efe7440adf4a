/*
 * Carries one theme template's display name, path, source and file type, and folds another
 * template's content into it, optionally rewriting the source through a ThemeTemplateReplaceDTO.
 * The constructor copies from a ThemeTemplate domain object, and merge then overwrites this copy's
 * name and source from an incoming one.
 */
package org.dalnovan.common.site.domain.dto;

import io.lanrara.common.util.EnumTypeUtil;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.domain.ThemeTemplate;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class ThemeTemplateDTO implements Serializable {
	/**
	 * Display Name
	 */
	private String name;

	/**
	 * Template Path
	 */
	private String templatePath;

	private String sourceCode;

	private String templateFileType;

	/**
	 * A null source reads as an empty string, so merge and the replacer never get null from this
	 * getter.
	 */
	public String getSourceCode(){
		return StringUtils.defaultString(this.sourceCode);
	}

	public String getTemplateFileType(){
		return StringUtils.defaultString(this.templateFileType);
	}

	/**
	 * Overloads equals rather than overriding equals(Object), so collections don't use it. It
	 * matches on name and file type only, ignoring path and source.
	 */
	public boolean equals(ThemeTemplateDTO other){
		if(StringUtils.equals(this.name, other.getName()) && this.templateFileType.equals(other.getTemplateFileType())){
			return true;
		}
		return false;
	}

	/**
	 * With includeSource false the source stays null and reads back as empty. The file type is
	 * stored in the string form EnumTypeUtil returns.
	 */
	public ThemeTemplateDTO(ThemeTemplate template, boolean includeSource) {
		this.name = template.getName();
		this.templatePath = template.getTemplatePath();
		this.templateFileType = EnumTypeUtil.getType(template.getTemplateFileType());

		if(includeSource){
			this.sourceCode = template.getSourceCode();
		}
	}
	public ThemeTemplateDTO merge(ThemeTemplateDTO merged, ThemeTemplateReplaceDTO replaceDTO){
		// A name equal to its own path counts as no display name, so the current name is kept. For
		// example, name and path both "index.html" leave this.name unchanged.
		if(!merged.getName().equals(merged.getTemplatePath())){
			this.name = StringUtils.defaultString(merged.getName(), this.name);
		}
		if(replaceDTO != null && MapUtils.isNotEmpty(replaceDTO.getModifiedTags())){
			this.sourceCode = replaceDTO.replace(merged.getSourceCode());
		}else{
			this.sourceCode = merged.getSourceCode();
		}
		return this;
	}
}
