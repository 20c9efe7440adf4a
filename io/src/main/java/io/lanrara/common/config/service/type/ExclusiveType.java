/*
 * Scope of a system property's setting, as EnumType constants: GLOBAL (order 100) applies
 * everywhere and SITE (200) varies per site. It is used to filter getSystemProperties.
 */
package io.lanrara.common.config.service.type;

import io.lanrara.common.enumeration.EnumType;

public class ExclusiveType extends EnumType<ExclusiveType> {

    /**
     * 전역 단위
     */
    public static final ExclusiveType GLOBAL = new ExclusiveType(100, "GLOBAL", "Global", "전역 설정", "global");
    /**
     * 사이트 단위
     */
    public static final ExclusiveType SITE = new ExclusiveType(200, "SITE", "Site", "사이트 별 설정", "site");

    @Override
    protected String getPrefix() {
        return "global.type.exclusive.type.";
    }

    public ExclusiveType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
