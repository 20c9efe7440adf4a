/*
 * Single-method contract returning a version string for a resource bundle.
 */
package io.lanrara.common.web.processor.extension;

import org.dalnovan.common.web.processor.ResourceBundleDTO;

public interface ResourceVersionStrategy {
    String getVersion(ResourceBundleDTO bundleDTO);
}
