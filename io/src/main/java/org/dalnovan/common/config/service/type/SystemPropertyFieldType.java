/*
 * Typed constant on the EnumType base, carrying an order, a type string and a friendly name;
 * SystemPropertyImpl stores the type string.
 */
package org.dalnovan.common.config.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * Kind of value a system property holds.
 */
public class SystemPropertyFieldType extends EnumType<SystemPropertyFieldType> {

    public static final SystemPropertyFieldType STRING_TYPE = new SystemPropertyFieldType(1, "STRING_TYPE", "String");

    public SystemPropertyFieldType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }
}
