/*
 * Builds a detached copy of an AdminPermission through the Lombok builder, reading each field of
 * the source. When the hierarchy is wanted, getAdminPermissionDTO calls itself once for each
 * direct child with the hierarchy switched off, so the copy goes one level deep. Lombok also
 * generates the getters, setters, both constructors and a field-based equals and hashCode.
 */
package io.lanrara.openadmin.server.security.domain.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.openadmin.server.security.domain.AdminPermission;
import org.dalnovan.openadmin.server.security.domain.AdminPermissionQualifiedEntity;
import org.dalnovan.openadmin.server.security.service.type.PermissionType;

/**
 * Detached value copy of a permission; qualified entities are copied by reference and child
 * permissions, when included, one level deep.
 */
@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
public class AdminPermissionDTO implements AdminPermission {

    private Long id;
    private String name;
    private PermissionType type;
    private boolean friendly;
    /**
     * When getAdminPermissionDTO fills it, it holds AdminPermissionDTO copies and is an empty list
     * rather than null.
     */
    private List<AdminPermission> allChildPermissions;
    private List<AdminPermissionQualifiedEntity> qualifiedEntities;

    public static AdminPermissionDTO getAdminPermissionDTO(AdminPermission permission) {
        // This overload copies the direct children as well.
        return getAdminPermissionDTO(permission, true);
    }

    /**
     * With includeHierarchy the direct children are copied too, without their own children;
     * otherwise the copy has no children.
     */
    public static AdminPermissionDTO getAdminPermissionDTO(AdminPermission permission, boolean includeHierarchy) {
        // Stays empty when includeHierarchy is false, so the copy gets an empty list rather than
        // null.
        List<AdminPermission> children = new ArrayList<>();
        if (includeHierarchy) {
            for (AdminPermission child : CollectionUtils.emptyIfNull(permission.getAllChildPermissions())) {
                // Passing false ends the recursion here, so grandchildren are never copied and a
                // cycle among the source's children cannot recurse without end.
                children.add(getAdminPermissionDTO(child, false));
            }
        }
        return AdminPermissionDTO.builder()
                .id(permission.getId())
                .name(permission.getName())
                .type(permission.getType())
                .friendly(permission.isFriendly())
                .allChildPermissions(children)
                .qualifiedEntities(new ArrayList<>(CollectionUtils.emptyIfNull(permission.getQualifiedEntities())))
                .build();
    }
}
