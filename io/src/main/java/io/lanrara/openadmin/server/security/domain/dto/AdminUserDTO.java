/*
 * Carries an admin user's account, context, role, permission and profile data as a
 * Lombok-generated bean that implements AdminUser. Roles and permissions can be added one at a
 * time through chainable methods that create their sets on first use. Allowed IP addresses are
 * stored as a list but also exposed to AdminUser as a single comma-separated string, which the
 * setter splits and the getter reduces to the first entry.
 */
package io.lanrara.openadmin.server.security.domain.dto;

import io.lanrara.openadmin.server.security.domain.AdminUserLoginHistory;
import io.lanrara.openadmin.server.security.domain.AdminUserPasswordHistory;
import io.lanrara.openadmin.server.security.service.type.AdminUserType;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.media.domain.Media;
import org.dalnovan.common.sandbox.domain.SandBox;
import org.dalnovan.openadmin.server.security.domain.AdminPermission;
import org.dalnovan.openadmin.server.security.domain.AdminRole;
import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.dalnovan.openadmin.server.security.domain.AdminUserAttribute;
import org.dalnovan.openadmin.server.service.type.ContextType;

@Getter
@EqualsAndHashCode
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AdminUserDTO implements AdminUser {

    @Setter
    private Long id;

    @Setter
    private String name;

    @Setter
    private String login;

    @Setter
    private String password;

    @Setter
    private String email;

    @Setter
    private boolean superAdmin;

    @Setter
    private AdminUserType adminUserType;

    @Setter
    private ContextType contextType;

    @Setter
    private String contextKey;

    @Setter
    private Set<AdminRole> allRoles;

    @Setter
    private String unencodedPassword;

    @Setter
    private String phoneNumber;

    @Setter
    private Boolean activeStatusFlag;

    @Setter
    private SandBox overrideSandBox;

    @Setter
    private Set<AdminPermission> allPermissions;

    @Setter
    private Map<String, String> flatAdditionalFields;

    @Setter
    private Map<String, AdminUserAttribute> additionalFields;

    @Setter
    private List<AdminUserPasswordHistory> adminUserPasswordHistories;

    @Setter
    private Long lastUsedSandBoxId;

    @Setter
    private Media profileImage;

    @Setter
    private LocalDateTime lastPasswordChangedDate;

    @Setter
    private LocalDateTime lastLoginDate;

    @Setter
    private Integer loginFailedCount;

    /**
     * Backing store for the single-string allowed IP accessors at the end of the class, which
     * parse into and read from this list.
     */
    @Setter
    private List<String> allowedIpAddresses = new ArrayList<>();

    /**
     * Creates the role set on first use so a DTO built without roles can still be chained; a role
     * equal to one already held is not added twice, and the same instance is returned.
     */
    public AdminUserDTO withAdminRole(AdminRole adminRole) {
        if (allRoles == null) {
            allRoles = new HashSet<>();
        }
        allRoles.add(adminRole);
        return this;
    }

    /**
     * Despite its name this fills the permission set, creating it on first use and storing the
     * permission as a permission DTO built with a false flag rather than the object passed in.
     */
    public AdminUserDTO withAdminRole(AdminPermission adminPermission) {
        if (allPermissions == null) {
            allPermissions = new HashSet<>();
        }
        allPermissions.add(AdminPermissionDTO.getAdminPermissionDTO(adminPermission, false));
        return this;
    }

    /**
     * Delegates with includeHierarchy set to true.
     */
    public static AdminUserDTO getAdminUserDTO(AdminUser adminUser) {
        return getAdminUserDTO(adminUser, true);
    }

    public static AdminUserDTO getAdminUserDTO(AdminUser adminUser, boolean includeHierarchy) {
        AdminUserDTO dto = builder().build();
        return dto;
    }

    @Override
    public List<AdminUserLoginHistory> getAdminUserLoginHistories() {
        // @TODO AdminLoginHistory 관련 개발 수행.
        return null;
    }

    @Override
    public void setAdminUserLoginHistories(List<AdminUserLoginHistory> adminUserLoginHistories) {
        // @TODO AdminLoginHistory 관련 개발 수행.
    }

    @Override
    public String getAllowedIpAddress() {
        // Null-safe: a null or empty list gives null, otherwise only the first address is
        // returned, so a list of two addresses yields just the first.
        return CollectionUtils.isNotEmpty(allowedIpAddresses) ? allowedIpAddresses.get(0) : null;
    }

    @Override
    public void setAllowedIpAddress(String allowedIpAddress) {
        if (StringUtils.isNotEmpty(allowedIpAddress)) {
            allowedIpAddresses = Arrays.asList(StringUtils.split(StringUtils.replace(allowedIpAddress, " ", ""), ","));
        } else {
            // Null or empty input leaves an empty list rather than null, after which the getter
            // returns null.
            allowedIpAddresses = new ArrayList<>();
        }
    }
}
