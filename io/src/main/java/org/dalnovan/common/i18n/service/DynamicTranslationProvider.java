package org.dalnovan.common.i18n.service;

/**
 * Entry point for translated entity field values. No translation source is configured, so every
 * lookup returns the stored value it is given.
 */
public class DynamicTranslationProvider {

    /**
     * Returns the translation of the entity's property, or defaultValue when none applies.
     */
    public static String getValue(Object entity, String property, String defaultValue) {
        return defaultValue;
    }
}
