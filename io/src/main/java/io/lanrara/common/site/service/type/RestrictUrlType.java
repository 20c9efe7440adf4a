/*
 * Declares two EnumType constants, ALL and SPECIFIC, ordered 100 and 200, for how widely a URL
 * restriction applies.
 */
package io.lanrara.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

public class RestrictUrlType extends EnumType<RestrictUrlType> {

    public static final RestrictUrlType ALL = new RestrictUrlType(100, "ALL", "All", "모든 URL", "all");
    public static final RestrictUrlType SPECIFIC = new RestrictUrlType(200, "SPECIFIC", "Specific Url", "특정 URL", "specific");


    /**
     * The constants carry short message keys such as "all". ThemeFieldType overrides no prefix and
     * writes out full keys under global.type instead.
     */
    @Override
    protected String getPrefix() {
        return "global.type.restrict.url.type.";
    }

    public RestrictUrlType(int order, String type, String friendlyType, String description, String messageKey) {

        super(order, type, friendlyType, description, messageKey);
    }
}
