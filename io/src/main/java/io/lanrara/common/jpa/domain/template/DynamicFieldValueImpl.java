/*
 * Holds the columns behind the DynamicFieldValue template: a field name, its value as large text,
 * and the alias of the template defining the field, with accessors matching that interface's no-op
 * defaults.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.annotation.Text;

import java.io.Serializable;

import javax.persistence.Column;

/**
 * A named value of a field that a template defines.
 */
@TemplateClass(DynamicFieldValue.class)
public class DynamicFieldValueImpl implements Serializable, EnhancedTemplate {

    @Column(name = "NAME")
    @Description(name = "필드명", comment = "필드명")
    protected String name;

    /**
     * Maps to the FIELD_VALUE column as large text, so the Java name and the column name differ;
     * JPQL refers to it as value.
     */
    @Text
    @Column(name = "FIELD_VALUE")
    @Description(name = "필드 값", comment = "필드 값")
    protected String value;

    /**
     * Alias of the template that defines the field named by name; nothing here checks it against a
     * template.
     */
    @Column(name = "TEMPLATE_ALIAS")
    @Description(name = "템플릿 별칭", comment = "필드를 정의한 템플릿의 별칭")
    protected String templateAlias;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTemplateAlias() {
        return templateAlias;
    }

    public void setTemplateAlias(String templateAlias) {
        this.templateAlias = templateAlias;
    }
}
