/*
 * Static registry, shared process-wide, that maps a name to a loaded EnumType class.
 */
package io.lanrara.common.enumeration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * EnumTypeStore 는EnumType이 로딩되었음을 저장하기 위한 곳!
 */
public class EnumTypeStore {

    private static Map<String, Class<EnumType>> LOADED_ENUM_TYPES = new ConcurrentHashMap<String, Class<EnumType>>(100);

    public static Map<String, Class<EnumType>> getLoadedEnumTypes() {
        return LOADED_ENUM_TYPES;
    }

    /**
     * Adding a name that is already present replaces the earlier class. getLoadedEnumTypes hands
     * out this live map, not a copy.
     */
    public static void addLoadedEnumType(String name, Class<EnumType> enumTypeClass) {
        synchronized (LOADED_ENUM_TYPES) {
            LOADED_ENUM_TYPES.put(name, enumTypeClass);
        }
    }

    /**
     * Returns null for a name that was never added.
     */
    public static Class<EnumType> getEnumType(String name) {
        synchronized (LOADED_ENUM_TYPES) {
            return LOADED_ENUM_TYPES.get(name);
        }
    }
}
