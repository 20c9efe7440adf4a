/*
 * Contract for an ordered source of resource version strings, where each source can be switched on
 * or off.
 */
package org.dalnovan.common.web.processor.extension;

import org.dalnovan.common.web.processor.ResourceTagAttributes;
import org.springframework.core.Ordered;

public interface ResourceVersionProvider extends Ordered {

	/**
	 * Shared key under which implementations can cache a computed version.
	 */
	String RESOURCE_VERSION_CACHE_KEY = "RESOURCE_VERSION_CACHE_KEY";

	boolean isEnabled();

	String getVersion(ResourceTagAttributes attributes);

}
