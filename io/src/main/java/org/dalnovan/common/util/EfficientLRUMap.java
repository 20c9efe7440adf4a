package org.dalnovan.common.util;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A thread-safe map that keeps at most the given number of entries, dropping the least recently
 * used one when a new entry would exceed it.
 */
public class EfficientLRUMap<K, V> extends AbstractMap<K, V> {

    private final Map<K, V> entries;

    public EfficientLRUMap(final int maxEntries) {
        // The true flag selects access order, so get moves an entry to the end and the eldest is
        // the least recently used, not the first inserted. 16 and 0.75 are the usual LinkedHashMap
        // defaults.
        entries = Collections.synchronizedMap(new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // This check runs after each insert. With maxEntries 2, putting a third key drops
                // the key touched longest ago. With zero or less, the new entry is dropped at once
                // and the map stays empty.
                return size() > maxEntries;
            }
        });
    }

    @Override
    public V get(Object key) {
        // With access order, even a read reorders the entries, so reads need the synchronized
        // wrapper too.
        return entries.get(key);
    }

    @Override
    public V put(K key, V value) {
        return entries.put(key, value);
    }

    @Override
    public V remove(Object key) {
        return entries.remove(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
