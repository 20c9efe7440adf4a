package org.dalnovan.common.resource.service.extension;

import java.util.List;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

/**
 * Hooks into resource bundling.
 */
public interface ResourceBundlingExtensionHandler extends ExtensionHandler {

    /**
     * Puts the version of the requested bundle into the holder.
     */
    ExtensionResultStatusType getVersion(ExtensionResultHolder<String> erh, StringBuilder combinedPathString,
            String requestedBundleName, String mappingPrefix, List<String> files);
}
