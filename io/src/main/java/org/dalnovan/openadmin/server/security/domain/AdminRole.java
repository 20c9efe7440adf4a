package org.dalnovan.openadmin.server.security.domain;

import java.util.Set;

/**
 * A named group of permissions given to admin users.
 */
public interface AdminRole {

    Set<AdminPermission> getAllPermissions();
}
