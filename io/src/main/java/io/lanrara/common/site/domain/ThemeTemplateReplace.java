/*
 * Contract for a per-theme template replacement value: an attribute with an id and a link to the
 * theme it belongs to.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.Attribute;

import java.io.Serializable;

/**
 * 테마({@link ThemeImpl})별로 치환이 필요한 템플릿 정보
 */
public interface ThemeTemplateReplace extends Serializable, Attribute {

    public Long getId();

    public void setId(Long id);

    public Theme getTheme();

    public void setTheme(Theme theme);
}
