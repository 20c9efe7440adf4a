package org.dalnovan.common.site.domain;

import io.lanrara.common.jpa.domain.template.AuditByAdmin;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.util.List;
import java.util.Map;

/**
 * 테마
 *
 * @see io.lanrara.common.jpa.domain.template.EssentialEntity
 * @see io.lanrara.common.jpa.domain.template.SoftDelete
 * @see io.lanrara.common.jpa.domain.template.AuditByAdmin
 */
public interface Theme extends EssentialEntity, SoftDelete, AuditByAdmin {

    /**
     * 시퀀스 ID
     */
    @Override
    Long getId();

    /**
     * A theme's id also serves as the foreign key (THEME_ID) on its attribute, media, template and
     * replace rows.
     */
    @Override
    void setId(Long id);

    /**
     * 테마 이름
     */
    String getName();

    /**
     * The name is what ThemeImpl reports as its main entity name.
     */
    void setName(String name);

    /**
     * 테마 파일 경로
     * get 시 경로가 없다면 `/` 가 반환되고,<br/>
     * `/`가 존재하지 않는다면 붙여서 반환한다.
     * `/`가 마지막에 존재한다면 삭제 후 반환한다.
     */
    String getPath();

    /**
     * 테마 파일 경로 설정
     * 첫 문자가 반드시 `/`가 아니어도 동작한다.
     */
    void setPath(String path);

    /**
     * 테마 설명
     */
    String getDescription();

    /**
     * The description is free text with no normalisation.
     */
    void setDescription(String description);

    /**
     * 기본 테마 여부
     */
    Boolean isDefaultTheme();

    /**
     * This takes a primitive, so the stored flag can never be set back to null here, and
     * isDefaultTheme() returns false only for a stored false or a null from the database.
     */
    void setDefaultTheme(boolean defaultTheme);

    /**
     * 이 테마와 연관된 속성들의 Map
     * 키 : 속성 이름({@link ThemeAttribute#getName() })
     * 값 : 속성 객체
     */
    Map<String, ThemeAttribute> getThemeAttributes();

    /**
     * Replacing the map swaps the whole collection, and with orphan removal in ThemeImpl, entries
     * missing from the new map are deleted.
     */
    void setThemeAttributes(Map<String, ThemeAttribute> themeAttributes);

    /**
     * 이 테마와 연관된 속성들의 Value Map<br/>
     * 값이 필요하지만 전체를 반환하지 않아도 된다면 이 메서드를 사용하는 편이 좋다.
     * <p>
     * 키 : 속성 이름({@link ThemeAttribute#getName() })
     * 값 : 속성 문자열 값({@link ThemeAttribute#getValue()} )
     */
    Map<String, String> getThemeAttributeValues();

    /**
     * 이 테마와 연관된 템플릿들을 반환
     */
    List<ThemeTemplate> getThemeTemplates();

    /**
     * With orphan removal in ThemeImpl, templates left out of the new list are deleted when the
     * theme is saved.
     */
    void setThemeTemplates(List<ThemeTemplate> themeTemplates);

    /**
     * 이 테마와 연관된 미디어들의 Map
     * 키 : 미디어 이름 ({@link ThemeMediaXref#getKey()})
     * 값 : 미디어 연결 객체 ({@link ThemeMediaXref})
     */
    Map<String, ThemeMediaXref> getThemeMediaXrefs();

    /**
     * Keys are expected to match each ThemeMediaXref key, because the mapping reads the key from
     * the child.
     */
    void setThemeMediaXrefs(Map<String, ThemeMediaXref> themeMediaXrefs);

    /**
     * 이 테마에 의해 대체되는 템플릿의 Map
     * 키 : 대체되는 템플릿 이름 ({@link ThemeTemplateReplace#getName()})
     * 값 : 템플릿 대체 객체 ({@link ThemeTemplateReplace})
     */
    Map<String, ThemeTemplateReplace> getThemeTemplateReplaces();

    /**
     * Keys are expected to match each replace object's name, because the mapping reads the name
     * from the child.
     */
    void setThemeTemplateReplaces(Map<String, ThemeTemplateReplace> themeTemplateReplaces);

    /**
     * 이 테마에 의해 대체되는 미디어의 Map
     * 키 : 대체되는 미디어 이름 ({@link ThemeMediaReplace#getName()})
     * 값 : 미디어 대체 객체 ({@link ThemeMediaReplace})
     */
    Map<String, ThemeMediaReplace> getThemeMediaReplaces();

    /**
     * Keys are expected to match each replace object's name, because the mapping reads the name
     * from the child.
     */
    void setThemeMediaReplaces(Map<String, ThemeMediaReplace> themeMediaReplaces);

    /**
     * 테마의 버전
     */
    String getThemeVersion();

}
