package io.lanrara.common.util;

import io.lanrara.common.enumeration.EnumType;

import java.util.List;
import java.util.Objects;

/**
 * Null-safe helpers for EnumType constants and the type strings entities store for them.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EnumTypeUtil {

    /**
     * Returns the constant of the class with the given type string, or null for an unknown or null
     * type.
     */
    public static <T extends EnumType> T getEnumType(Class<T> clazz, String type) {
        return EnumType.getInstance(clazz, type);
    }

    /**
     * Like getEnumType, but returns defaultType when no constant matches.
     */
    public static <T extends EnumType> T getEnumType(Class<T> clazz, String type, T defaultType) {
        T enumType = getEnumType(clazz, type);
        return enumType == null ? defaultType : enumType;
    }

    /**
     * Returns every constant of the class in registration order.
     */
    public static <T extends EnumType> List<T> getTypes(Class<T> clazz) {
        // The raw cast, allowed by the class-level suppression, retypes the list without copying
        // it or checking its elements.
        return (List) EnumType.getTypes(clazz);
    }

    /**
     * Returns the type string of the constant, or null for null.
     */
    public static String getType(EnumType enumType) {
        return enumType == null ? null : enumType.getType();
    }

    public static boolean equals(EnumType enumType1, EnumType enumType2) {
        // Two nulls are equal, and a null and a constant are not. Otherwise the constant's equals
        // decides.
        return Objects.equals(enumType1, enumType2);
    }
}
