/*
 * Describes one admin login attempt: the admin user, whether it succeeded and why it failed, along
 * with the members it takes from Historical and IpAddress.
 */
package io.lanrara.openadmin.server.security.domain;

import io.lanrara.common.jpa.domain.template.Historical;
import io.lanrara.common.jpa.domain.template.IpAddress;
import io.lanrara.openadmin.server.security.service.type.AdminLoginFailType;

import org.dalnovan.openadmin.server.security.domain.AdminUser;

public interface AdminUserLoginHistory extends Historical, IpAddress {

  AdminUser getAdminUser();

  void setAdminUser(AdminUser adminUser);

  Boolean isSucceed();

  void setSucceed(Boolean succeed);

  /**
   * Expected to be empty for a successful login.
   */
  AdminLoginFailType getAdminLoginFailType();

  void setAdminLoginFailType(AdminLoginFailType adminLoginFailType);
}
