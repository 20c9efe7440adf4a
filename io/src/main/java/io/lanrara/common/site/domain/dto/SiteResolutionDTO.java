/*
 * Describes how a request resolved to a site: the site type plus domain, domain prefix, context
 * path and port. getValue maps fixed upper-case names to those parts, equal compares one part with
 * a given value, and getCacheKey builds a key from the Lombok toString of all the fields.
 */
package io.lanrara.common.site.domain.dto;

import io.lanrara.common.site.service.type.SiteType;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

@Builder
@AllArgsConstructor
@ToString
public class SiteResolutionDTO implements Serializable {

    public static final String SESSION_SITE_VAR = "SESSION_SITE_VAR";

    @Getter private SiteType siteType;
    @Getter private String domain;
    @Getter private String domainPrefix;
    @Getter private String contextPath;
    @Getter private String port;

    /**
     * Names are case sensitive, and a blank or unknown name returns null: getValue("port") returns
     * null, while getValue("PORT") returns the port.
     */
    public String getValue(String name) {
        if (StringUtils.isBlank(name))
            return null;

        String value = null;

        switch (name) {
            case "DOMAIN":
                value = getDomain();
                break;
            case "DOMAIN_PREFIX":
                value = getDomainPrefix();
                break;
            case "CONTEXT_PATH":
                value = getContextPath();
                break;
            case "PORT":
                value = getPort();
                break;
            default:
                break;
        }

        return value;
    }

    public boolean equal(String name, String value) {
        // Since StringUtils.equals treats two nulls as equal, equal("UNKNOWN", null) returns true.
        return StringUtils.equals(getValue(name), value);
    }

    public SiteResolutionDTO stripDomainPrefix() {

        if (domain == null)
            return null;

        // Expects domain to begin with domainPrefix plus one separator character: a prefix "abcd"
        // drops five characters, turning "abcd.efgh" into "efgh". The object itself is changed and
        // then returned.
        domain = domain.substring(domainPrefix.length() + 1);

        return this;
    }

    public String getCacheKey() {
        // Changing any field, including through stripDomainPrefix, produces a different key.
        return SESSION_SITE_VAR + "_" + this.toString();
    }
}
