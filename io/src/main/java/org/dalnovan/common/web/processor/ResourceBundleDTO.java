package org.dalnovan.common.web.processor;

/**
 * The resource bundle whose version is asked for. The version providers of this module give one
 * version to every bundle, so they read nothing of it.
 */
public class ResourceBundleDTO {
}
