/*
 * Extensible enumeration of sharing scopes with two predefined values; each constructor passes its
 * arguments straight to EnumType.
 */
package org.dalnovan.common.service.type;

import io.lanrara.common.enumeration.EnumType;

public class SharedType extends EnumType<SharedType> {

    /**
     * The type key of GLOBAL is "SHARE", not the constant's name, so any stored or compared key
     * uses that string.
     */
    public static final SharedType GLOBAL = new SharedType("SHARE", "Globally shared");

    public static final SharedType DEDICATE = new SharedType("DEDICATE", "Only shown dedicate shared");

    public SharedType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public SharedType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public SharedType(String type, String friendlyType) {
        super(type, friendlyType);
    }
}
