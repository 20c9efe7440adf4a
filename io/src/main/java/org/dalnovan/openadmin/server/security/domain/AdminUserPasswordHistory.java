/*
 * Contract for an admin user's past encoded password, with inherited history and IP fields; it
 * reports a removal period of 730 days.
 */
package org.dalnovan.openadmin.server.security.domain;

import io.lanrara.common.jpa.domain.template.Historical;
import io.lanrara.common.jpa.domain.template.IpAddress;

public interface AdminUserPasswordHistory extends Historical, IpAddress {

    AdminUser getAdminUser();

    String getEncodedPassword();

    void setAdminUser(final AdminUser adminUser);

    void setEncodedPassword(final String encodedPassword);

    @Override
    default Integer getRemovalPeriodDays() {
        return 730;
    }
}
