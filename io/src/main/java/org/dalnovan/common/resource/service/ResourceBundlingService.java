package org.dalnovan.common.resource.service;

/**
 * Bundles the web resources (scripts and styles) that pages ask for.
 */
public interface ResourceBundlingService {

    /**
     * Drops the bundles built so far, so the next request builds them anew.
     */
    void clearCache();
}
