/*
 * Lists the field kinds a theme setting can take and pairs each with a SupportedFieldType. Plain
 * inputs such as STRING or COLOR use the constructor that takes a SupportedFieldType directly.
 * Lookups of other entities use the constructor that takes a class name instead. That constructor
 * fixes the field type to ADDITIONAL_FOREIGN_KEY and keeps the name, so callers read getFieldType
 * and, for lookups, also getImplClassName.
 */
package io.lanrara.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

import org.dalnovan.common.presentation.client.SupportedFieldType;

public class ThemeFieldType extends EnumType<ThemeFieldType> {

    /**
     * Unlike RestrictUrlType and SiteRestrictionType, this class overrides no prefix, and each
     * constant passes its full message key.
     */
    public static final ThemeFieldType STRING = new ThemeFieldType(100, "STRING", "String", "문자열", "global.type.theme.field.type.string", SupportedFieldType.STRING);
    public static final ThemeFieldType INTEGER = new ThemeFieldType(200, "INTEGER", "Integer", "숫자", "global.type.theme.field.type.integer", SupportedFieldType.INTEGER);
    public static final ThemeFieldType BOOLEAN = new ThemeFieldType(300, "BOOLEAN", "Boolean", "예/아니오", "global.type.theme.field.type.boolean", SupportedFieldType.BOOLEAN);
    public static final ThemeFieldType COLOR = new ThemeFieldType(400, "COLOR", "Color", "색상", "global.type.theme.field.type.color", SupportedFieldType.COLOR);
    public static final ThemeFieldType DATE = new ThemeFieldType(500, "DATE", "Date", "날짜", "global.type.theme.field.type.date", SupportedFieldType.DATE);
    public static final ThemeFieldType DATETIME_LOCAL = new ThemeFieldType(600, "DATETIME_LOCAL", "Datetime-Local", "날짜와 시각", "global.type.theme.field.type.datetime.local", SupportedFieldType.DATETIME_LOCAL);
    public static final ThemeFieldType ASSET_LOOKUP = new ThemeFieldType(700, "ASSET_LOOKUP", "Asset Lookup", "이미지 업로드", "global.type.theme.field.type.asset.lookup", SupportedFieldType.ASSET_LOOKUP);
    /**
     * From here on, the last argument is a fully qualified entity class name held as a string, so
     * renaming or moving that class does not fail compilation.
     */
    public static final ThemeFieldType MENU_LOOKUP = new ThemeFieldType(800, "MENU_LOOKUP", "Menu Lookup", "메뉴 선택", "global.type.theme.field.type.menu.lookup", "org.dalnovan.menu.domain.MenuImpl");
    public static final ThemeFieldType PRODUCT_LOOKUP = new ThemeFieldType(900, "PRODUCT_LOOKUP", "Product Lookup", "상품 선택", "global.type.theme.field.type.product.lookup", "org.dalnovan.core.catalog.domain.ProductImpl");
    public static final ThemeFieldType PRODUCT_SEGMENT_LOOKUP = new ThemeFieldType(1000, "PRODUCT_SEGMENT_LOOKUP", "Product Segment Lookup", "상품 그룹 선택", "global.type.theme.field.type.product.segemnt.lookup", "io.lanrara.core.catalog.domain.ProductSegmentImpl");
    public static final ThemeFieldType CATEGORY_LOOKUP = new ThemeFieldType(1100, "CATEGORY_LOOKUP", "Category Lookup", "카테고리 선택", "global.type.theme.field.type.category.lookup", "org.dalnovan.core.catalog.domain.CategoryImpl");
    public static final ThemeFieldType CODE_SNIPPET_LOOKUP = new ThemeFieldType(1200, "CODE_SNIPPET_LOOKUP", "Code Snippet Lookup", "코드 스니펫 선택", "global.type.theme.field.type.code.snippet.lookup", "io.lanrara.cms.snippet.domain.CodeSnippetImpl");


    /**
     * Final and assigned by both constructors, so every constant has a field type.
     */
    protected final SupportedFieldType fieldType;
    /**
     * Set only by the lookup constructor; it stays null for plain constants such as STRING.
     */
    protected String implClassName;

    public ThemeFieldType(int order, String type, String friendlyType, String description, String messageKey, SupportedFieldType fieldType) {
        super(order, type, friendlyType, description, messageKey);
        this.fieldType = fieldType;
    }

    /**
     * Example: MENU_LOOKUP gets field type ADDITIONAL_FOREIGN_KEY and implClassName
     * "org.dalnovan.menu.domain.MenuImpl".
     */
    public ThemeFieldType(int order, String type, String friendlyType, String description, String messageKey, String implClassName) {
        super(order, type, friendlyType, description, messageKey);
        this.fieldType = SupportedFieldType.ADDITIONAL_FOREIGN_KEY;
        this.implClassName = implClassName;

    }

    public SupportedFieldType getFieldType() {
        return fieldType;
    }

    public String getImplClassName() {
        return implClassName;
    }
}
