/*
 * Holds pairs of text to find and text to put in its place, built up through merge or
 * reverseMerge, and applies all of them to a template source in replace. ThemeTemplateDTO.merge
 * calls replace only when this map is not empty.
 */
package org.dalnovan.common.site.domain.dto;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

@Getter
public class ThemeTemplateReplaceDTO implements Serializable {

	/**
	 * Replacements applied to template source: each key is replaced by its value.
	 */
	private Map<String, String> modifiedTags = new HashMap<>();

	/**
	 * Guava's ImmutableMap.of rejects a null key or value with a NullPointerException.
	 */
	public ThemeTemplateReplaceDTO merge(String key, String value){
		return this.merge(ImmutableMap.of(key, value));
	}

	public ThemeTemplateReplaceDTO merge(Map<String, String> modifiedTag){
		return this.mergeTemplateReplace(modifiedTag, false);
	}

	/**
	 * Reverse stores each pair swapped: reverseMerge("a", "b") records b to a, so replace later
	 * turns "b" into "a". A repeated key overwrites its earlier replacement.
	 */
	private ThemeTemplateReplaceDTO mergeTemplateReplace(Map<String, String> modifiedTag, boolean reverse){
		if(this.modifiedTags == null){
			this.modifiedTags = new HashMap<>();
		}

		if(MapUtils.isNotEmpty(modifiedTag)){
			for(String key : modifiedTag.keySet()){
				String value = modifiedTag.get(key);
				if(reverse){
					this.modifiedTags.put(value, key);
				}else{
					this.modifiedTags.put(key, value);
				}
			}
		}

		return this;
	}

	public ThemeTemplateReplaceDTO reverseMerge(String key, String value){
		return this.reverseMerge(ImmutableMap.of(key, value));
	}

	public ThemeTemplateReplaceDTO reverseMerge(Map<String, String> modifiedTag){
		return this.mergeTemplateReplace(modifiedTag, true);
	}

	/**
	 * Pairs are applied one after another in HashMap iteration order, which is unspecified, so one
	 * pair's output can be rewritten by a later pair. A null source comes back null.
	 */
	public String replace(String source){
		if(MapUtils.isNotEmpty(this.modifiedTags)) {
			for(final Map.Entry<String, String> entry : modifiedTags.entrySet()){
				final String key = entry.getKey();
				final String value = entry.getValue();
				source = StringUtils.replace(source, key,value);
			}
		}
		return source;
	}

}
