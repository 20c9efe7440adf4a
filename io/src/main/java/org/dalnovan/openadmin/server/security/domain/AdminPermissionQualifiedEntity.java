package org.dalnovan.openadmin.server.security.domain;

/**
 * Links a permission to an entity class, named by the fully qualified name of its ceiling entity.
 */
public interface AdminPermissionQualifiedEntity {

    Long getId();

    String getCeilingEntityFullyQualifiedName();

    AdminPermission getAdminPermission();

    /**
     * Unlike Object.clone, this declares no CloneNotSupportedException, so an implementation must
     * make it public and do the copy itself.
     */
    AdminPermissionQualifiedEntity clone();
}
