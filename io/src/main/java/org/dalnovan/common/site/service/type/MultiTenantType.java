/*
 * Defines three tenant kinds, SITE, CATALOG and SITE_MARKER, as EnumType constants ordered 1 to 3,
 * each reusing its type string as the friendly name. The five-argument constructor also accepts a
 * description and a message key.
 */
package org.dalnovan.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

public class MultiTenantType extends EnumType<MultiTenantType> {

    public static final MultiTenantType SITE = new MultiTenantType(1, "SITE", "SITE");
    public static final MultiTenantType CATALOG = new MultiTenantType(2, "CATALOG", "CATALOG");
    public static final MultiTenantType SITE_MARKER = new MultiTenantType(3, "SITE_MARKER", "SITE_MARKER");

    public MultiTenantType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public MultiTenantType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }
}
