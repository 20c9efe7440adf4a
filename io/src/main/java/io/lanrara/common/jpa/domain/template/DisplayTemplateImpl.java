/*
 * Holds the TEMPLATE_PATH column behind the DisplayTemplate template, with accessors matching that
 * interface's no-op defaults, so an entity carrying these fields stores the path of the theme
 * template it is rendered with.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;

import java.io.Serializable;

import javax.persistence.Column;

/**
 * The path of the template that displays a record.
 */
@TemplateClass(DisplayTemplate.class)
public class DisplayTemplateImpl implements Serializable, EnhancedTemplate {

    @Column(name = "TEMPLATE_PATH")
    @Description(name = "템플릿 경로", comment = "템플릿 경로")
    protected String templatePath;

    public String getTemplatePath() {
        return templatePath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }
}
