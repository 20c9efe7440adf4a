/*
 * Contract for a pluggable, ordered source of resource version strings, with a shared cache key.
 */
package io.lanrara.common.web.processor.extension;

import org.dalnovan.common.web.processor.ResourceBundleDTO;
import org.springframework.core.Ordered;

public interface ResourceVersionProvider extends Ordered {
    String RESOURCE_VERSION_CACHE_KEY = "RESOURCE_VERSION_CACHE_KEY";

    boolean isEnabled();
    String getVersion(ResourceBundleDTO bundleDTO);
}
