/*
 * Extension hooks run around entity duplication. Each hook returns an ExtensionResultStatusType,
 * and any value it produces is passed back through the ExtensionResultHolder it is given.
 */
package org.dalnovan.common.persistence;

import org.dalnovan.common.copy.MultiTenantCopyContext;
import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

public interface EntityDuplicatorExtensionHandler extends ExtensionHandler {

    // Validate if an object should be cloned into a new object
    ExtensionResultStatusType validateDuplicate(Object entity, ExtensionResultHolder<Boolean> holder);

    /**
     * Passes back through the holder the copy context to use when duplicating the given entity.
     */
    ExtensionResultStatusType setupDuplicate(Object entity, ExtensionResultHolder<MultiTenantCopyContext> holder);

    /**
     * Takes no entity and no holder, so it can report only a status.
     */
    ExtensionResultStatusType tearDownDuplicate();
}
