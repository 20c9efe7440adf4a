/*
 * Stores one named string attribute and splits long values between a short indexed column and a
 * text column.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.annotation.Text;

import javax.persistence.Column;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.client.VisibilityEnum;

@TemplateClass(Attribute.class)
public class AttributeImpl implements EnhancedTemplate {

    /**
     * Hidden in every admin view but still indexed, so attributes can be found by name.
     */
    @Column(name = "ATTR_NAME")
    @IndexField
    @AdminPresentation(friendlyName = "AttributeImpl_AttrName", visibility = VisibilityEnum.HIDDEN_ALL, order = 1_000, prominent = true, gridOrder = 1_000)
    protected String name;

    @Column(name = "ATTR_VALUE")
    @IndexField(columnNames = {"ATTR_NAME", "ATTR_VALUE"})
    @Description(name = "입력한 필드값",comment = "String 입력값")
    @AdminPresentation(friendlyName = "AttributeImpl_AttrValue", order = 2_000, prominent = true, gridOrder = 2_000, largeEntry = true)
    protected String value;

    @Column(name = "ATTR_TXT_VALUE")
    @Text
    @Description(name = "입력한 필드값(대량)", comment = "입력한 값이 255자 이내의 짧은 값이면 STR_VALUE를, 255자 이상의 큰 값이면 TEXT_VALUE를 사용해 값을 저장한다")
    @AdminPresentation(visibility = VisibilityEnum.HIDDEN_ALL, excluded = true)
    protected String txtValue;

    /**
     * Returns txtValue whenever it is non-null and otherwise falls back to the short column.
     */
    public String getValue() {
        return StringUtils.defaultString(txtValue, value);
    }

    /**
     * A 300-character value leaves its first 100 characters in value and all 300 in txtValue. A
     * value of exactly 255 characters stays in value and clears txtValue. Null has a length of 0
     * here, so it clears both columns.
     */
    public void setValue(String value) {
        if (StringUtils.length(value) > 255) {
            this.value = StringUtils.left(value, 100);
            this.txtValue = value;
        } else {
            this.value = value;
            this.txtValue = null;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Writes only the text column. A non-null value set here then takes precedence over value in
     * getValue.
     */
    public void setTxtValue(final String txtValue) {
        this.txtValue = txtValue;
    }
}
