/*
 * Contract for one recorded admin login attempt: the admin user, whether it succeeded and why it
 * failed, on top of the inherited history and IP address fields.
 */
package org.dalnovan.openadmin.server.security.domain;

import io.lanrara.common.jpa.domain.template.Historical;
import io.lanrara.common.jpa.domain.template.IpAddress;

import org.dalnovan.openadmin.server.security.service.type.AdminLoginFailType;

public interface AdminUserLoginHistory extends Historical, IpAddress {

    AdminUser getAdminUser();

    void setAdminUser(final AdminUser adminUser);

    Boolean isSucceed();

    void setSucceed(final Boolean succeed);

    AdminLoginFailType getAdminLoginFailType();

    void setAdminLoginFailType(final AdminLoginFailType adminLoginFailType);

}
