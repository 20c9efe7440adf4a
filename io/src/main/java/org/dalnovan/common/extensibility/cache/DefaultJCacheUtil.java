package org.dalnovan.common.extensibility.cache;

import java.net.URI;
import java.net.URISyntaxException;

import javax.cache.CacheManager;
import javax.cache.Caching;

/**
 * Locates the cache configuration that Hibernate's second-level cache and the platform's cache
 * managers share, and opens the JCache manager over it.
 */
public class DefaultJCacheUtil {

    public static final String JCACHE_PROVIDER = "org.ehcache.jsr107.EhcacheCachingProvider";

    /**
     * Resolved when the class loads. If the file is not on the class path, getResource gives null
     * and class loading fails.
     */
    public static final URI JCACHE_MERGED_XML_RESOUCE_URI = getResourceUri("platform-ehcache.xml");

    public static CacheManager getCacheManager() {
        // Same URI and class loader on every call, so the provider returns the same manager while
        // it stays open.
        return Caching.getCachingProvider(JCACHE_PROVIDER, DefaultJCacheUtil.class.getClassLoader()).getCacheManager(JCACHE_MERGED_XML_RESOUCE_URI, DefaultJCacheUtil.class.getClassLoader());
    }

    private static URI getResourceUri(String resource) {
        try {
            return DefaultJCacheUtil.class.getClassLoader().getResource(resource).toURI();
        } catch (URISyntaxException e) {
            // A resource URL that is not a valid URI becomes an unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
