package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

import org.dalnovan.common.sitemap.service.type.TemplateFileType;

/**
 * Defines a base Theme Template with vital fields for common persistence.
 */
public interface BaseTemplate extends EssentialEntity {

    /**
     * Display name of the template. The file is identified by getTemplatePath.
     */
    String getName();

    void setName(String name);

    /**
     * <p>Returns the relative path to the template file</p>
     * eg. pages/home.html
     *
     * @return the relative path
     */
    String getTemplatePath();

    /**
     * <p>Sets the relative path to the template file</p>
     */
    void setTemplatePath(String templatePath);

    /**
     * Get the raw source code associated with the template.
     *
     * @return the raw source code associated with the template.
     */
    String getSourceCode();

    /**
     * Set the raw source code associated with the template.
     *
     * @param sourceCode
     */
    void setSourceCode(String sourceCode);

    /**
     * Returns the template file type (.html, .css, .js, etc...)
     *
     * @return the template file type
     */
    TemplateFileType getTemplateFileType();

    /**
     * Set the template file type
     *
     * @param templateFileType
     */
    void setTemplateFileType(String templateFileType);
}
