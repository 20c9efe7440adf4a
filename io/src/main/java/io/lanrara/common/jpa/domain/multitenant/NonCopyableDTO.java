/*
 * Joins DTOs to the multi-tenant copy contract in name only. The default
 * createOrRetrieveCopyInstance returns null, so no copy response is produced, and it never throws
 * the CloneNotSupportedException it declares.
 */
package io.lanrara.common.jpa.domain.multitenant;

import java.io.Serializable;

import org.dalnovan.common.copy.CreateResponse;
import org.dalnovan.common.copy.MultiTenantCloneable;
import org.dalnovan.common.copy.MultiTenantCopyContext;

public interface NonCopyableDTO<T> extends MultiTenantCloneable<T>, Serializable {

    @Override
    default <G extends T> CreateResponse<G> createOrRetrieveCopyInstance(MultiTenantCopyContext context)
            throws CloneNotSupportedException {
        return null;
    }
}
