/*
 * Single-method contract that yields a version string for a resource tag's attributes.
 */
package org.dalnovan.common.web.processor.extension;

import org.dalnovan.common.web.processor.ResourceTagAttributes;

public interface ResourceVersionStrategy {
	
	String getVersion(ResourceTagAttributes attributes);
	
}
