package io.lanrara.common.util;

import java.lang.reflect.Array;
import java.util.Collection;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Small helpers for building and joining arrays.
 */
public class ArrayUtil {

    /**
     * Returns the varargs array itself without a copy. Passing an existing array returns that same
     * array.
     */
    @SafeVarargs
    public static <T> T[] make(T... values) {
        return values;
    }

    /**
     * Returns a new array holding the existing elements followed by the added ones. Either side
     * may be null.
     */
    @SafeVarargs
    public static <T> T[] addArray(T[] array, T... values) {
        // When both sides are null the result is null.
        return ArrayUtils.addAll(array, values);
    }

    /**
     * Copies the collection into a new array of the given component type, for example a list of
     * criteria predicates into a Predicate[].
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Class<T> type, Collection<? extends T> collection) {
        // Sizing the array to the collection lets toArray fill it in place. An empty collection
        // gives an empty array.
        return collection.toArray((T[]) Array.newInstance(type, collection.size()));
    }
}
