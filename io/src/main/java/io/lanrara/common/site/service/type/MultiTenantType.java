/*
 * Declares the shared EnumType constants SITE, CATALOG and SITE_MARKER, ordered 1 to 3. Each is
 * built with the three-argument constructor, so it gives only an order, a type key and a friendly
 * name.
 */
package io.lanrara.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * Multi Tenant 방식일 경우 멀티로 관리되는 단위를 구분하는 타입
 */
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
