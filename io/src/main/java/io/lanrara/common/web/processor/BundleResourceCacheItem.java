/*
 * Holds one cached bundle: its name, mapping prefix, source files, and either one bundle path or a
 * list of bundle file paths. The constructor used decides which of the two is set; the other stays
 * null.
 */
package io.lanrara.common.web.processor;

import java.util.Collections;
import java.util.List;

public class BundleResourceCacheItem {
    private final String name;
    private final String mappingPrefix;
    private final List<String> files;
    private final String path;
    private final List<String> bundleFilePaths;

    public BundleResourceCacheItem(final String name, final String mappingPrefix, final List<String> files, final String path) {
        this.name = name;
        this.mappingPrefix = mappingPrefix;
        // This wraps the caller's list as a read-only view, not a copy. A null list throws a
        // NullPointerException here.
        this.files = Collections.unmodifiableList(files);
        this.path = path;
        // Entries built this way have no list of bundle paths, so getBundleFilePaths returns null
        // for them.
        this.bundleFilePaths = null;
    }

    public BundleResourceCacheItem(final String name, final String mappingPrefix, final List<String> files, final List<String> bundleFilePaths) {
        this.name = name;
        this.mappingPrefix = mappingPrefix;
        this.files = Collections.unmodifiableList(files);
        // Entries built this way have no single path, so getPath returns null for them.
        this.path = null;
        this.bundleFilePaths = Collections.unmodifiableList(bundleFilePaths);
    }

    public String getName() {
        return this.name;
    }

    public String getMappingPrefix() {
        return this.mappingPrefix;
    }

    public List<String> getFiles() {
        return this.files;
    }

    public String getPath() {
        return this.path;
    }

    public List<String> getBundleFilePaths() {
        return this.bundleFilePaths;
    }
}
