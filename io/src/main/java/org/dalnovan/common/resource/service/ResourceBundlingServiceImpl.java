package org.dalnovan.common.resource.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the web platform's resource bundling, which serves the pages and is not part of
 * this module: it keeps the bundles by name, and this module only ever clears them.
 */
@Service("blResourceBundlingService")
public class ResourceBundlingServiceImpl implements ResourceBundlingService {

    /**
     * A concurrent map, so a clear may overlap reads and additions from other threads. A bundle
     * added mid-clear may survive it.
     */
    protected final Map<String, Object> bundles = new ConcurrentHashMap<>();

    @Override
    public void clearCache() {
        bundles.clear();
    }
}
