/*
 * Declares three EnumType constants, ADMIN, FRONT and API, ordered 1 to 3. They are built with the
 * three-argument constructor, so each has only a type key and a friendly name.
 */
package io.lanrara.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * site 종류를 알기 위한 Type
 */
public class SiteType extends EnumType<SiteType> {

    public static final SiteType ADMIN = new SiteType(1, "ADMIN", "Admin Site");
    public static final SiteType FRONT = new SiteType(2, "FRONT", "Front Site");
    public static final SiteType API = new SiteType(3, "API", "API Site");

    public SiteType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public SiteType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }
}
