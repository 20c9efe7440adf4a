/*
 * Collects text-to-replacement pairs and applies them to a string by plain substring replacement.
 * merge stores pairs as given and reverseMerge stores them with key and value swapped; both go
 * through one private helper that returns this, so calls chain. replace then rewrites a source
 * text with every stored pair.
 */
package io.lanrara.common.site.domain.dto;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ThemeMediaReplaceDTO implements Serializable {
    private Map<String, String> modifiedTags = new HashMap<>();

    public ThemeMediaReplaceDTO merge(String key, String value) {
        // ImmutableMap.of throws NullPointerException for a null key or value, so the single-pair
        // overloads need both to be non-null.
        return merge(ImmutableMap.of(key, value));
    }

    public ThemeMediaReplaceDTO merge(Map<String, String> modifiedTag) {
        return mergeMediaReplace(modifiedTag, false);
    }

    /**
     * With reverse set, each value becomes the key: {"a.png"->"b.png"} is stored as
     * "b.png"->"a.png". A key that is already present is overwritten, so with duplicates the last
     * one iterated wins.
     */
    private ThemeMediaReplaceDTO mergeMediaReplace(Map<String, String> modifiedTag, boolean reverse) {
        if (this.modifiedTags == null) {
            this.modifiedTags = new HashMap<>();
        }
        if (MapUtils.isNotEmpty(modifiedTag)) {
            for (String key : modifiedTag.keySet()) {
                String value = modifiedTag.get(key);
                if (reverse) {
                    this.modifiedTags.put(value, key);
                } else {
                    this.modifiedTags.put(key, value);
                }
            }
        }
        return this;
    }

    public ThemeMediaReplaceDTO reverseMerge(String key, String value) {
        return reverseMerge(ImmutableMap.of(key, value));
    }

    public ThemeMediaReplaceDTO reverseMerge(Map<String, String> modifiedTag) {
        return mergeMediaReplace(modifiedTag, true);
    }

    public String replace(String source) {
        if (MapUtils.isNotEmpty(modifiedTags)) {
            for (Map.Entry<String, String> entry : modifiedTags.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Pairs run one after another in HashMap order, which is unspecified, so
                // overlapping pairs can give different results: with {"a"->"b", "b"->"c"}, "a" may
                // end as "b" or "c".
                source = StringUtils.replace(source, key, value);
            }
        }
        return source;
    }

    public Map<String, String> getModifiedTags() {
        return this.modifiedTags;
    }
}
