package io.lanrara.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Small helpers for lists.
 */
public class CollectionUtil {

    /**
     * Returns a new mutable list of the given elements, so callers may add to it later.
     */
    @SafeVarargs
    public static <T> List<T> list(T... elements) {
        // Arrays.asList alone gives a fixed-size view over the varargs array. Copying it allows
        // add and remove.
        return new ArrayList<>(Arrays.asList(elements));
    }

    /**
     * Returns the first element, or null for a null or empty list.
     */
    public static <T> T getElement(List<T> list) {
        return CollectionUtils.isEmpty(list) ? null : list.get(0);
    }
}
