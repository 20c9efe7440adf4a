/*
 * Gathers search-to-replacement pairs for template text and applies them all to a string. merge
 * adds pairs as given and reverseMerge adds them swapped; both pass through one private helper
 * that returns this for chaining. ThemeTemplateDTO.merge calls replace only when the map is not
 * empty.
 */
package io.lanrara.common.site.domain.dto;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ThemeTemplateReplaceDTO implements Serializable {
    private Map<String, String> modifiedTags = new HashMap<>();

    public ThemeTemplateReplaceDTO merge(String key, String value) {
        // Both arguments must be non-null, because ImmutableMap.of rejects nulls with
        // NullPointerException.
        return merge(ImmutableMap.of(key, value));
    }

    public ThemeTemplateReplaceDTO merge(Map<String, String> modifiedTag) {
        return mergeTemplateReplace(modifiedTag, false);
    }

    /**
     * In reverse mode, {"old"->"new"} is stored as "new"->"old". Storing a key again replaces its
     * earlier value. A null map is rebuilt before use.
     */
    private ThemeTemplateReplaceDTO mergeTemplateReplace(Map<String, String> modifiedTag, boolean reverse) {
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

    public ThemeTemplateReplaceDTO reverseMerge(String key, String value) {
        return reverseMerge(ImmutableMap.of(key, value));
    }

    public ThemeTemplateReplaceDTO reverseMerge(Map<String, String> modifiedTag) {
        return mergeTemplateReplace(modifiedTag, true);
    }

    public String replace(String source) {
        if (MapUtils.isNotEmpty(modifiedTags)) {
            for (Map.Entry<String, String> entry : modifiedTags.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Pairs are applied in HashMap iteration order, which is not defined. When one
                // pair's output contains another pair's key, the final text depends on that order.
                // A null source returns null.
                source = StringUtils.replace(source, key, value);
            }
        }
        return source;
    }

    public Map<String, String> getModifiedTags() {
        return this.modifiedTags;
    }
}
