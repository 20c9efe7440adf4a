/*
 * Holds the title and body columns behind the Contents template, with plain accessors matching
 * that interface's no-op defaults.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.jpa.domain.annotation.Text;

import java.io.Serializable;

import javax.persistence.Column;

/**
 * A title and a long content text.
 */
@TemplateClass(Contents.class)
public class ContentsImpl implements Serializable, EnhancedTemplate {

    @Column(name = "TITLE")
    @Description(name = "제목", comment = "제목")
    protected String title;

    @Text
    @Column(name = "CONTENT")
    @Description(name = "내용", comment = "내용")
    protected String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
