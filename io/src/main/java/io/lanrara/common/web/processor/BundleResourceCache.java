/*
 * A request-scoped bean that keeps a list of bundles already built during one HTTP request, so
 * repeat lookups in that request can reuse a saved entry. Entries are only ever appended, and
 * getBundle returns the first match in insertion order.
 */
package io.lanrara.common.web.processor;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.context.annotation.RequestScope;

@RequestScope
@Component("rcmResourceCache")
public class BundleResourceCache {

    /**
     * A fresh, empty list is created for each request, because the bean has request scope.
     */
    protected List<BundleResourceCacheItem> bundleResources = new ArrayList<>();

    /**
     * The name must be non-null, because equals is called on it.
     */
    public BundleResourceCacheItem getBundle(@Nonnull String name, String mappingPrefix, List<String> files) {
        for (BundleResourceCacheItem bundleResourceCacheItem : bundleResources) {
            // A null mapping prefix matches any entry. Otherwise the prefixes are compared
            // ignoring case, so "/JS" matches "/js".
            if (name.equals(bundleResourceCacheItem.getName()) &&
                    (mappingPrefix == null || StringUtils.equalsIgnoreCase(mappingPrefix, bundleResourceCacheItem.getMappingPrefix()))) {
                List<String> bundleFiles = bundleResourceCacheItem.getFiles();
                // An empty or null file list matches any entry. Otherwise both lists must hold the
                // same elements with the same counts, in any order. For example, [b, a] matches a
                // saved [a, b], but [a] does not.
                if (CollectionUtils.isEmpty(files)
                        || CollectionUtils.isEqualCollection(files, bundleFiles)) {
                    return bundleResourceCacheItem;
                }
            }
        }

        // Returned when no saved entry matches, so callers must check for null.
        return null;
    }

    /**
     * Saves an entry whose bundle is a single path. Duplicates are not checked, so an earlier
     * matching entry hides later ones from getBundle.
     */
    public void saveBundle(String name, String mappingPrefix, List<String> files, String bundlePath) {
        BundleResourceCacheItem bundleResourceCacheItem = new BundleResourceCacheItem(name, mappingPrefix, files, bundlePath);
        bundleResources.add(bundleResourceCacheItem);
    }

    /**
     * Saves an entry whose bundle is a list of paths. Like the other overload, it appends without
     * checking for duplicates.
     */
    public void saveBundle(String name, String mappingPrefix, List<String> files, List<String> bundledFilePaths) {
        BundleResourceCacheItem bundleResourceCacheItem = new BundleResourceCacheItem(name, mappingPrefix, files, bundledFilePaths);
        bundleResources.add(bundleResourceCacheItem);
    }

}
