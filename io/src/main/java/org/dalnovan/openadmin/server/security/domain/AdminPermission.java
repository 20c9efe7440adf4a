package org.dalnovan.openadmin.server.security.domain;

import java.util.List;

import org.dalnovan.openadmin.server.security.service.type.PermissionType;

/**
 * A permission of a given type over the entities it qualifies; a friendly permission also grants
 * its child permissions.
 */
public interface AdminPermission {

    Long getId();

    String getName();

    PermissionType getType();

    boolean isFriendly();

    List<AdminPermission> getAllChildPermissions();

    List<AdminPermissionQualifiedEntity> getQualifiedEntities();
}
