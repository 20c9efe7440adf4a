/*
 * Tag storage for the TagsMapping contract: an array persisted in the TAGS column.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;

import java.io.Serializable;

import javax.persistence.Column;

@TemplateClass(TagsMapping.class)
public class TagsMappingImpl implements Serializable, EnhancedTemplate {

    @Column(name = "TAGS", length = 2000)
    @Description(name = "태그", comment = "상품에 대한 태그 정보, 기본적으로 컴마로 구분해서 작성되며, 이 정보는 검색 엔진에서 상품에 태그 정보로서 인덱스 된다.")
    protected String[] tags;

    /**
     * Both accessors pass the array reference through as is, so the caller and the entity share
     * one array.
     */
    public String[] getTags() {
        return tags;
    }

    public void setTags(final String[] tags) {
        this.tags = tags;
    }
}
