/*
 * Defines the two sharing scopes as typed enumeration constants on EnumType: DEDICATE, ordered
 * 100, for use only by a dedicated site, and GLOBAL, ordered 200, shared across all sites.
 */
package io.lanrara.common.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * The type code of GLOBAL is "SHARE", not "GLOBAL", so anything matching by type string must use
 * "SHARE".
 */
public class SharedType extends EnumType<SharedType> {
    // Only used by the dedicated site
    public static final SharedType DEDICATE = new SharedType(100, "DEDICATE", "Only shown dedicate shared", "지정된 사이트에서만 사용", "dedicate");
    // Globally shared
    public static final SharedType GLOBAL = new SharedType(200, "SHARE", "Globally shared", "모든 사이트에서 공유", "global");

    public SharedType(final int order, final String type, final String friendlyName) {
        super(order, type, friendlyName);
    }

    public SharedType(final int order, final String type, final String friendlyName, final String description, final String messageKey) {
        super(order, type, friendlyName, description, messageKey);
    }

    public SharedType(final String type, final String friendlyName) {
        super(type, friendlyName);
    }

}
