/*
 * Builds a time-limited snapshot of one admin user's permissions and answers whether that user may
 * act on a given ceiling entity class. The constructor records the creation time and calls
 * initialize, which flattens the user's direct and role permissions, plus the children of friendly
 * permissions, into DTO copies. hasPermissionCache scans that set for a matching qualified entity
 * and stores each answer in PERMISSION_CACHE, which getMappedAdminPermission then reads. Every
 * public getter and lookup checks expiry first and throws once the window since construction has
 * passed.
 */
package io.lanrara.openadmin.server.security.domain.dto;

import io.lanrara.common.util.ExceptionUtil;
import io.lanrara.common.util.LocalDateTimeUtil;
import io.lanrara.common.util.StringUtil;
import io.lanrara.openadmin.server.security.service.exception.PermissionContextException;
import io.lanrara.openadmin.server.security.service.type.PermissionContextErrorType;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.SetUtils;
import org.dalnovan.openadmin.server.security.domain.AdminMenu;
import org.dalnovan.openadmin.server.security.domain.AdminPermission;
import org.dalnovan.openadmin.server.security.domain.AdminPermissionQualifiedEntity;
import org.dalnovan.openadmin.server.security.domain.AdminRole;
import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.dalnovan.openadmin.server.security.service.type.PermissionType;

public class AdminPermissionContext implements Serializable {

    public static final String CACHE_REGION_NAME = "blAdminPermissionValues";

    /**
     * Joins the fixed parts PERM and CONTEXT with the user id, using "_" as the split code;
     * String.valueOf turns a null id into the text null.
     */
    private String createCacheKey(Long adminUserId) {
        return StringUtil.mergeWithSplitCode("_"
                , "PERM", "CONTEXT", String.valueOf(adminUserId));
    }

    /**
     * The creation time set here starts the expiry window. A PermissionContextException from
     * initialize is only printed, so the object is still built but permissions may stay null,
     * which lookups then treat as no permission.
     */
    public AdminPermissionContext(AdminUser adminUser, AdminMenu adminMenu) {
        this.adminUserId = adminUser.getId();
        this.cacheKey = createCacheKey(adminUser.getId());
        this.cachedTime = LocalDateTime.now();
        this.adminMenu = adminMenu;
        try {
            this.initialize(adminUser);
        } catch (PermissionContextException e) {
            ExceptionUtil.printStackTrace(e);
        }
    }

    /**
     * Lookup results keyed by ceiling class name; each entry holds the yes/no answer and the
     * matching permissions, and nothing here removes entries.
     */
    private final Map<String, PermissionCache> PERMISSION_CACHE = new HashMap<>();

    private Long adminUserId;

    private String cacheKey;

    private LocalDateTime cachedTime;

    private AdminMenu adminMenu;

    /**
     * Like the other getters, this checks expiry first, so a read after the window throws instead
     * of returning the field.
     */
    public Long getAdminUserId() throws PermissionContextException {
        isExpired();
        return adminUserId;
    }

    public String getCacheKey() throws PermissionContextException {
        isExpired();
        return cacheKey;
    }

    public AdminMenu getAdminMenu() throws PermissionContextException {
        isExpired();
        return adminMenu;
    }

    public Set<AdminPermission> getPermissions() throws PermissionContextException {
        isExpired();
        return permissions;
    }

    private Set<AdminPermission> permissions;

    /**
     * initialize permissions
     */
    public void initialize(AdminUser adminUser) throws PermissionContextException {
        // Starts from a fresh set holding the user's direct permissions, then merges each role's
        // permissions into the same set; null collections count as empty, and every entry is
        // stored as an AdminPermissionDTO copy.
        Set<AdminPermission> mappedPermissions = addPermissions(new HashSet<>(), SetUtils.emptyIfNull(adminUser.getAllPermissions()));
        for (AdminRole role : CollectionUtils.emptyIfNull(adminUser.getAllRoles())) {
            mappedPermissions = addPermissions(mappedPermissions, SetUtils.emptyIfNull(role.getAllPermissions()));
        }
        for (AdminPermission permission : CollectionUtils.emptyIfNull(adminUser.getAllPermissions())) {
            mappedPermissions.add(AdminPermissionDTO.getAdminPermissionDTO(permission));
        }
        this.permissions = mappedPermissions;
    }

    /**
     * Adds a DTO copy of each candidate and recurses into its children only when the permission is
     * friendly and has children; friendly A with friendly child B and grandchild C adds A, B and C
     * to the one set passed down and returned.
     */
    protected Set<AdminPermission> addPermissions(Set<AdminPermission> mappedPermissions, Set<AdminPermission> candidates) throws PermissionContextException {
        for (AdminPermission permission : candidates) {
            mappedPermissions.add(AdminPermissionDTO.getAdminPermissionDTO(permission));
            if (permission.isFriendly() && CollectionUtils.isNotEmpty(permission.getAllChildPermissions()))
                mappedPermissions = addPermissions(mappedPermissions, new HashSet<>(permission.getAllChildPermissions()));
        }
        return mappedPermissions;
    }

    /**
     * Replaces the permission set without resetting the creation time or clearing
     * PERMISSION_CACHE, so answers stored before this call keep being returned.
     */
    public AdminPermissionContext withPermissions(Set<AdminPermission> permissions) throws PermissionContextException {
        this.permissions = permissions;
        return this;
    }

    /**
     * Never returns true: it returns false inside the window and otherwise throws
     * CACHE_HAS_EXPIRED, so callers rely only on the exception.
     */
    private boolean isExpired() throws PermissionContextException {
        if (LocalDateTimeUtil.hasElapsed(this.cachedTime, 60))
            throw new PermissionContextException(PermissionContextErrorType.CACHE_HAS_EXPIRED);
        return false;
    }

    /**
     * Answers whether any permission has a qualified entity whose ceiling name equals the given
     * name. The first lookup for a name scans the set and stores the result, even a negative one;
     * later lookups for that name return the stored answer.
     */
    public boolean hasPermissionCache(String ceilingClassName) throws PermissionContextException {
        isExpired();
        if (PERMISSION_CACHE.containsKey(ceilingClassName)) return PERMISSION_CACHE.get(ceilingClassName).isHasPermission();
        boolean hasPermission = Boolean.FALSE;
        Set<AdminPermission> subPermissions = new HashSet<>();
        if (CollectionUtils.isNotEmpty(permissions)) {
            // The labeled break leaves both loops at the first match, so only that one permission
            // is collected.
            permissionLoop:
            for (AdminPermission permission : permissions) {
                for (AdminPermissionQualifiedEntity entity
                        : CollectionUtils.emptyIfNull(permission.getQualifiedEntities())) {
                    if (entity.getCeilingEntityFullyQualifiedName().equals(ceilingClassName)) {
                        subPermissions.add(permission);
                        hasPermission = Boolean.TRUE;
                        break permissionLoop;
                    }
                }
            }
        }
        if (PERMISSION_CACHE.containsKey(ceilingClassName)) {
            PermissionCache cache = PERMISSION_CACHE.get(ceilingClassName);
            cache.adminPermissions.addAll(subPermissions);
            cache.withHasPermission(cache.isHasPermission() ? Boolean.TRUE : hasPermission);
            PERMISSION_CACHE.put(ceilingClassName, cache);
        } else {
            // A new entry stores the answer and the collected matches, even when they are false
            // and empty.
            PERMISSION_CACHE.put(ceilingClassName, new PermissionCache(ceilingClassName)
                    .withHasPermission(hasPermission)
                    .withAdminPermissions(subPermissions));
        }
        return hasPermission;
    }

    /**
     * Runs the lookup, which may throw on expiry. Among the stored matches it prefers one of type
     * ALL, otherwise returns the first the set iterator yields. Returns null when there is no
     * permission or no match.
     */
    public AdminPermission getMappedAdminPermission(String ceilingClassName) throws PermissionContextException {
        if (hasPermissionCache(ceilingClassName)) {
            Set<AdminPermission> permissions = PERMISSION_CACHE.get(ceilingClassName).getAdminPermissions();
            if (CollectionUtils.isNotEmpty(permissions)) {
                for (AdminPermission permission : permissions) {
                    if (permission.getType().equals(PermissionType.ALL))
                        return permission;
                }
                return permissions.iterator().next();
            }
        }
        return null;
    }

    /**
     * One stored lookup result for a ceiling class name: the answer and the permissions that
     * produced it.
     */
    public static class PermissionCache {
        private String ceilingClassName;
        private boolean hasPermission;
        private Set<AdminPermission> adminPermissions;
        public PermissionCache(String ceilingClassName) {
            this.ceilingClassName = ceilingClassName;
        }
        public PermissionCache withHasPermission(boolean hasPermission) {
            this.hasPermission = hasPermission;
            return this;
        }
        public PermissionCache withAdminPermissions(Set<AdminPermission> adminPermissions) {
            this.adminPermissions = adminPermissions;
            return this;
        }
        /**
         * Creates the set lazily, so this also works on an entry built without
         * withAdminPermissions.
         */
        public PermissionCache addAdminPermission(AdminPermission adminPermission) {
            if (this.adminPermissions == null) {
                this.adminPermissions = new HashSet<>();
            }
            this.adminPermissions.add(adminPermission);
            return this;
        }
        public String getCeilingClassName() { return ceilingClassName; }
        public boolean isHasPermission() { return hasPermission; }
        public Set<AdminPermission> getAdminPermissions() { return adminPermissions; }
    }
}
