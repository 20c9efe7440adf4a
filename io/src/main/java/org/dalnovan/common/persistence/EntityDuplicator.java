/*
 * Contract for checking whether an entity may be duplicated, and for copying it either by type and
 * id or within a copy context.
 */
package org.dalnovan.common.persistence;

import org.dalnovan.common.copy.MultiTenantCloneable;
import org.dalnovan.common.copy.MultiTenantCopyContext;

public interface EntityDuplicator {

    boolean validate(Class<?> type, Long id);

    boolean validate(Object entity);

    <T> T copy(Class<T> type, Long id);

    <T> T copy(MultiTenantCopyContext context, MultiTenantCloneable<T> entity);

}
