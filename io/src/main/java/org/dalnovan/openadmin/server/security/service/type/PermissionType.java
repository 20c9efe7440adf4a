package org.dalnovan.openadmin.server.security.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * Kind of access a permission grants; ALL covers every operation on the qualified entities.
 */
public class PermissionType extends EnumType<PermissionType> {

    public static final PermissionType ALL = new PermissionType(100, "ALL", "All");

    /**
     * Public, so further types can be declared outside this class.
     */
    public PermissionType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }
}
