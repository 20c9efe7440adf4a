/*
 * Data holder that links a ceiling entity class name to a permission, with a static factory that
 * copies any AdminPermissionQualifiedEntity into this form.
 */
package io.lanrara.openadmin.server.security.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.dalnovan.openadmin.server.security.domain.AdminPermission;
import org.dalnovan.openadmin.server.security.domain.AdminPermissionQualifiedEntity;

/**
 * Lombok generates the builder, accessors, both constructors, and equals/hashCode over id, ceiling
 * name and linked permission.
 */
@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
public class AdminPermissionQualifiedEntityDTO implements AdminPermissionQualifiedEntity {

    @Override
    public AdminPermissionQualifiedEntity clone() {
        return null;
    }

    private Long id;
    private String ceilingEntityFullyQualifiedName;
    private AdminPermission adminPermission;

    /**
     * Copies id and ceiling name directly and converts the linked permission through
     * AdminPermissionDTO.getAdminPermissionDTO; a null entity throws NullPointerException.
     */
    public static AdminPermissionQualifiedEntityDTO getAdminPermissionQualifiedEntityDTO(AdminPermissionQualifiedEntity entity) {
        return AdminPermissionQualifiedEntityDTO.builder()
                .id(entity.getId())
                .ceilingEntityFullyQualifiedName(entity.getCeilingEntityFullyQualifiedName())
                .adminPermission(AdminPermissionDTO.getAdminPermissionDTO(entity.getAdminPermission()))
                .build();
    }
}
