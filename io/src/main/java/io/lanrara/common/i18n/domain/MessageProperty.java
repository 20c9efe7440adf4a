/*
 * Contract for a stored, locale-specific message entry: an id and a locale code, plus soft-delete,
 * site and attribute behaviour, and the cache region names for entities and resolved values.
 */
package io.lanrara.common.i18n.domain;

import io.lanrara.common.jpa.domain.template.Attribute;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.io.Serializable;

public interface MessageProperty extends Serializable, SoftDelete, SiteMarker, Attribute {
	String CACHE_REGION_NAME = "blMessagePropertyElements";
	String CACHE_VALUE_REGION_NAME = "blMessagePropertyValueElements";
	
	Long getId();
	void setId(Long id);
	
	String getLocale();
	void setLocale(String locale);
	
}
