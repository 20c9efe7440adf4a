/*
 * Contract for a helper that says which cloneable entities it handles, keeps string copy hints and
 * adjusts a duplicate's starting state.
 */
package org.dalnovan.common.persistence;

import java.util.Map;

import org.dalnovan.common.copy.MultiTenantCloneable;

public interface EntityDuplicationHelper<T> {

    boolean canHandle(MultiTenantCloneable entity);

    Map<String, String> getCopyHints();

    void addCopyHint(String key, String value);

    void modifyInitialDuplicateState(T template);
}
