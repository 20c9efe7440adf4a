package org.dalnovan.openadmin.server.security.domain;

import io.lanrara.openadmin.server.security.domain.AdminUserLoginHistory;

import java.util.List;
import java.util.Set;

/**
 * An admin tool account: its roles and direct permissions, its login history and the IP address
 * it may log in from.
 */
public interface AdminUser {

    Long getId();

    String getName();

    String getEmail();

    Set<AdminRole> getAllRoles();

    Set<AdminPermission> getAllPermissions();

    List<AdminUserLoginHistory> getAdminUserLoginHistories();

    void setAdminUserLoginHistories(List<AdminUserLoginHistory> adminUserLoginHistories);

    String getAllowedIpAddress();

    void setAllowedIpAddress(String allowedIpAddress);
}
