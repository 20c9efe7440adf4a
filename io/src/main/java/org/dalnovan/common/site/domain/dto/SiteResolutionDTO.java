/*
 * Describes the host parts of a request used to resolve a site. getValue and equal address one
 * part by its uppercase name, and stripDomainPrefix cuts the prefix off the domain in place.
 * getSessionAttributeName derives a session key from the whole field state.
 */
package org.dalnovan.common.site.domain.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.site.service.type.SiteType;

/**
 * Site Resolution 시 사용할 도메인 정보
 */
@Getter
@ToString
@AllArgsConstructor
@Builder
public class SiteResolutionDTO implements Serializable {
	private static final String SESSION_SITE_VAR = "SESSION_SITE_VAR";
	private SiteType siteType;
	private String domain;
	private String domainPrefix;
	private String contextPath;
	private String port;

	public String getValue(String name) {
		if(StringUtils.isBlank(name)) {
			return null;
		}
		String value = null;
		// Any name other than DOMAIN, DOMAIN_PREFIX, CONTEXT_PATH or PORT falls through and yields
		// null, so equal then matches only a null value.
		switch (name) {
			case "DOMAIN" -> value = getDomain();
			case "DOMAIN_PREFIX" -> value = getDomainPrefix();
			case "CONTEXT_PATH" -> value = getContextPath();
			case "PORT" -> value = getPort();
		}
		return value;
	}

	public boolean equal(String name, String value) {
		return StringUtils.equals(getValue(name), value);
	}

	public SiteResolutionDTO stripDomainPrefix() {
		if(domain == null) {
			return null;
		}
		// Drops the prefix length plus one separator character; for example, domain
		// shop.example.com with prefix shop becomes example.com. The removed characters are not
		// compared with the prefix.
		domain = domain.substring(domainPrefix.length() + 1);
		return this;
	}

	public String getSessionAttributeName() {
		// The Lombok toString lists every instance field, so two DTOs with equal values map to the
		// same session attribute.
		return SESSION_SITE_VAR + "_" + toString();
	}
}
