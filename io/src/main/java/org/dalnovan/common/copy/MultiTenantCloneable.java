package org.dalnovan.common.copy;

/**
 * Entity that can be copied from one tenant to another.
 */
public interface MultiTenantCloneable<T> {

    <G extends T> CreateResponse<G> createOrRetrieveCopyInstance(MultiTenantCopyContext context)
            throws CloneNotSupportedException;

}
