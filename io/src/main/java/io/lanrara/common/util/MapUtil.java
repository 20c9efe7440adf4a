package io.lanrara.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for maps whose values are lists.
 */
public class MapUtil {

    /**
     * Returns a new map in which the values are appended to the list under the key, or put as a
     * new list when the key is absent. The given map and its lists are not changed.
     */
    public static <K, V> Map<K, List<V>> mergeListHashMap(Map<K, List<V>> map, K key, List<V> values) {
        Map<K, List<V>> merged = new HashMap<>(map);
        // Copying the old list leaves the caller's list unchanged. The map copy is shallow, so
        // every other key still shares its list with the input.
        List<V> list = map.get(key) == null ? new ArrayList<>() : new ArrayList<>(map.get(key));
        list.addAll(values);
        merged.put(key, list);
        return merged;
    }
}
