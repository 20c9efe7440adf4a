/*
 * Describes one stored password change of an admin user, holding the encoded password, and sets
 * the Historical removal period to 730 days.
 */
package io.lanrara.openadmin.server.security.domain;

import io.lanrara.common.jpa.domain.template.Historical;
import io.lanrara.common.jpa.domain.template.IpAddress;

import org.dalnovan.openadmin.server.security.domain.AdminUser;

public interface AdminUserPasswordHistory extends Historical, IpAddress {

  AdminUser getAdminUser();

  void setAdminUser(AdminUser adminUser);

  String getEncodedPassword();

  void setEncodedPassword(String encodedPassword);

  @Override
  default Integer getRemovalPeriodDays() {
    return 730;
  }
}
