/*
 * Converts strings, Booleans and loosely typed objects into Boolean values. It falls back to a
 * default supplied by the caller when the input is null or can't be read as a Boolean.
 */
package io.lanrara.common.util;

import org.apache.commons.lang3.BooleanUtils;

public class BooleanUtil {

    public static Boolean getBooleanValue(String str, Boolean defaultValue) {
        // Unrecognised text such as "abc" converts to null here and so yields defaultValue, while
        // "yes" gives TRUE.
        Boolean bool = BooleanUtils.toBooleanObject(str);
        return bool == null ? defaultValue : bool;
    }

    public static Boolean getBooleanValue(Boolean bool, Boolean defaultValue) {
        return bool == null ? defaultValue : bool;
    }

    public static Boolean getBooleanValue(Object obj, Boolean defaultValue) {
        if(obj == null) return defaultValue;
        if(obj instanceof Boolean) return (Boolean)obj;
        if(obj.getClass().equals(boolean.class)) return (Boolean)obj;
        if(obj instanceof String) return getBooleanValue(String.valueOf(obj), defaultValue);
        // Integers map by zero test: 0 gives false and 5 gives true. Other types, such as Long,
        // fall through to the default.
        if(obj instanceof Integer || obj.getClass().equals(int.class))
            return BooleanUtils.toBoolean(Integer.valueOf(String.valueOf(obj)));

        return defaultValue;
    }
}
