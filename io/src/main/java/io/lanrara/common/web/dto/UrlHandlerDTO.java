/*
 * Caches which handler mapping bean name serves each request URI, stamping every entry with its
 * creation time and a 60-minute limit checked through TimeLimited. Lookups go through contains, so
 * getHandlerMappingBeanName returns null for both unknown and expired URIs.
 */
package io.lanrara.common.web.dto;

import io.lanrara.common.util.dto.TimeLimited;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

public class UrlHandlerDTO implements Serializable {
	protected Map<String, UrlHandlerMappingDTO> mappings = new HashMap<>();

	/**
	 * Expired entries are never removed from the map; they only count as absent here.
	 */
	public boolean contains(final String requestUri) {
		if (mappings.containsKey(requestUri)) {
			if (!mappings.get(requestUri).isExpired()) {
				return true;
			}
		}

		return false;
	}

	public String getHandlerMappingBeanName(final String requestUri) {
		if (contains(requestUri)) {
			return mappings.get(requestUri).getHandlerMapping();
		}

		return null;
	}

	/**
	 * Adding a URI that is already present replaces its entry and so restarts its cachedAt clock.
	 * Returns this so calls can be chained.
	 */
	public UrlHandlerDTO add(String requestUri, String handlerMapping) {
		mappings.put(requestUri, new UrlHandlerMappingDTO(requestUri, handlerMapping));

		return this;
	}

	protected class UrlHandlerMappingDTO implements TimeLimited {
		protected String requestUri;
		protected String handlerMapping;

		public UrlHandlerMappingDTO(final String requestUri, final String handlerMapping) {
			this.requestUri = requestUri;
			this.handlerMapping = handlerMapping;
		}

		public String getRequestUri() {
			return requestUri;
		}

		public String getHandlerMapping() {
			return handlerMapping;
		}

		protected LocalDateTime cachedAt = LocalDateTime.now();

		@Override
		public LocalDateTime getCachedAt() {
			return cachedAt;
		}

		protected Integer limitMinutes = 60;

		@Override
		public Integer getLimitMinutes() {
			return limitMinutes;
		}
	}
}
