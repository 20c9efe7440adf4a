/*
 * Declares four EnumType constants, HTML, JS, CSS and JSON, ordered 10 to 40, with a lookup by
 * type key.
 */
package io.lanrara.common.sitemap.service.type;

import io.lanrara.common.enumeration.EnumType;

public class TemplateFileType extends EnumType<TemplateFileType> {
    public static final TemplateFileType HTML = new TemplateFileType(10, "HTML", "HTML");
    public static final TemplateFileType JS = new TemplateFileType(20, "JS", "JS");
    public static final TemplateFileType CSS = new TemplateFileType(30, "CSS", "CSS");
    public static final TemplateFileType JSON = new TemplateFileType(40, "JSON", "JSON");

    public TemplateFileType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    /**
     * Delegates to EnumType's lookup with this class. T is inferred from the caller, so the
     * assignment target sets the result type.
     */
    public static <T> T getInstance(final String type) {
        return getInstance(TemplateFileType.class, type);
    }
}
