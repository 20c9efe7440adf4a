/*
 * Spring service, named blBroadleafMergeResourceExtensionManager, whose proxy
 * MergeResourceMessageSource asks for a message before it reads its bundles.
 */
package org.dalnovan.common.util;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Service;

@Service("blBroadleafMergeResourceExtensionManager")
public class BroadleafMergeResourceExtensionManager extends ExtensionManager<BroadleafMergeResourceExtensionHandler> {

    public BroadleafMergeResourceExtensionManager() {
        super(BroadleafMergeResourceExtensionHandler.class);
    }
}
