/*
 * Serializable view of a theme template that carries its name, path, source text and file type as
 * a string. It is built from a ThemeTemplate entity, with the source copied only on request, or
 * from raw values. merge then overlays another DTO's name and source onto it, and can pass the
 * source through a ThemeTemplateReplaceDTO first. The source and file-type getters return an empty
 * string instead of null.
 */
package io.lanrara.common.site.domain.dto;

import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.util.EnumTypeUtil;

import java.io.Serializable;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ThemeTemplateDTO implements Serializable {
    private String name;
    private String templatePath;
    private String sourceCode;
    private String templateFileType;

    public String getSourceCode() {
        // defaultString maps null to "", so a DTO built without its source shows an empty source
        // to toString and merge.
        return StringUtils.defaultString(this.sourceCode);
    }

    public String getTemplateFileType() {
        return StringUtils.defaultString(this.templateFileType);
    }

    /**
     * This overloads equals with a ThemeTemplateDTO parameter instead of overriding Object.equals,
     * so hash-based collections do not call it. Two DTOs match when their names are equal,
     * compared null-safely, and their file types are equal.
     */
    public boolean equals(ThemeTemplateDTO other) {
        if (StringUtils.equals(this.name, other.getName())
                && this.templateFileType.equals(other.getTemplateFileType())) {
            return true;
        }
        return false;
    }

    public ThemeTemplateDTO(ThemeTemplate template, boolean includeSource) {
        this.name = template.getName();
        this.templatePath = template.getTemplatePath();
        // The entity's enum file type is stored as the string that EnumTypeUtil.getType returns
        // for it.
        this.templateFileType = EnumTypeUtil.getType(template.getTemplateFileType());
        // With includeSource false, sourceCode stays null, and getSourceCode reports "" for it.
        if (includeSource) {
            this.sourceCode = template.getSourceCode();
        }

    }

    // Keeps this template's path and file type; takes the name (unless it equals the path) and the source from the merged one
    public ThemeTemplateDTO merge(ThemeTemplateDTO merged, ThemeTemplateReplaceDTO replaceDTO) {
        // The name is taken only when the merged DTO's name differs from its path. For example, a
        // name of "header" with a path of "header.html" sets the name to "header", while a name of
        // "header.html" with the same path keeps the current name.
        if (!merged.getName().equals(merged.getTemplatePath())) {
            this.name = StringUtils.defaultString(merged.getName(), this.name);
        }
        // When a replacer holds tags, the merged source is rewritten before it is stored;
        // otherwise it is copied unchanged. In both cases a null merged source arrives as "".
        if (replaceDTO != null && MapUtils.isNotEmpty(replaceDTO.getModifiedTags())) {
            this.sourceCode = replaceDTO.replace(merged.getSourceCode());
        } else {
            this.sourceCode = merged.getSourceCode();
        }
        return this;
    }

    /**
     * The full source text is included, so the output can be as long as the template.
     */
    public String toString() {
        return "ThemeTemplateDTO(name=" + this.getName() + ", templatePath=" + this.getTemplatePath() + ", sourceCode=" + this.getSourceCode() + ", templateFileType=" + this.getTemplateFileType() + ")";
    }

    public ThemeTemplateDTO() {
    }

    public ThemeTemplateDTO(final String name, final String templatePath, final String sourceCode, final String templateFileType) {
        this.name = name;
        this.templatePath = templatePath;
        this.sourceCode = sourceCode;
        this.templateFileType = templateFileType;
    }

    public String getName() {
        return this.name;
    }

    public String getTemplatePath() {
        return this.templatePath;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setTemplatePath(final String templatePath) {
        this.templatePath = templatePath;
    }

    public void setSourceCode(final String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setTemplateFileType(final String templateFileType) {
        this.templateFileType = templateFileType;
    }
}
