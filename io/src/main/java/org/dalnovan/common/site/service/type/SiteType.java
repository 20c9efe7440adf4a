/*
 * Lists the site kinds ADMIN, FRONT and API as EnumType constants ordered 1 to 3 with English
 * friendly names. The longer constructor also takes a description and a message key.
 */
package org.dalnovan.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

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
