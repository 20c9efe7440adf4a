package org.dalnovan.common.config.service;

import org.dalnovan.common.config.domain.SystemProperty;

/**
 * Resolves system property values: the current site's value first, then the property's own
 * value, then the Spring Environment.
 */
public interface SystemPropertiesService {

    /**
     * Returns null when neither the database nor the Environment has the name.
     */
    String resolveSystemProperty(String name);

    /**
     * defaultValue applies only when every source gives null. A stored empty string is returned as
     * it is.
     */
    String resolveSystemProperty(String name, String defaultValue);

    /**
     * Missing or unparsable values give 0.
     */
    int resolveIntSystemProperty(String name);

    /**
     * Falls back to defaultValue for missing or non-int text, e.g. "12a" or "3000000000".
     */
    int resolveIntSystemProperty(String name, int defaultValue);

    /**
     * Missing or unparsable values give false.
     */
    boolean resolveBooleanSystemProperty(String name);

    /**
     * defaultValue covers null and any word outside the accepted true/false pairs.
     */
    boolean resolveBooleanSystemProperty(String name, boolean defaultValue);

    /**
     * Missing or unparsable values give 0.
     */
    long resolveLongSystemProperty(String name);

    /**
     * defaultValue covers missing values and text that is not a long.
     */
    long resolveLongSystemProperty(String name, long defaultValue);

    /**
     * Reads the database only, never the Environment, so a property source backed by this
     * service can call it without looping back into itself.
     */
    String resolveSystemPropertyFromEnvironment(String name);

    /**
     * Drops the cached entries of the property, so the next read goes to the database.
     */
    void removeFromCache(SystemProperty systemProperty);
}
