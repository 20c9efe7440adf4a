/*
 * Describes an access restriction on a site: the restriction and URL-matching types, the URLs it
 * covers, the URLs exempt from it, a password and an availability window. The constructor sets the
 * scalar fields and leaves both URL lists empty. Callers then chain withRestrictUrls and
 * withExceptionalUrls to fill them, and these are the only setters beside the getters.
 */
package io.lanrara.common.site.domain.dto;

import io.lanrara.common.site.service.type.RestrictUrlType;
import io.lanrara.common.site.service.type.SiteRestrictionType;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class SiteRestrictionDTO implements Serializable {
    protected Long id;
    protected Long siteId;
    protected String siteName;
    protected SiteRestrictionType siteRestrictionType;
    protected RestrictUrlType restrictUrlType;
    protected List<String> restrictUrls = new ArrayList<>();
    protected List<String> exceptionalUrls = new ArrayList<>();
    protected String password;
    protected LocalDateTime availableAt;
    protected LocalDateTime availableUntil;

    public SiteRestrictionDTO(Long id,
                              Long siteId,
                              String siteName,
                              SiteRestrictionType siteRestrictionType,
                              RestrictUrlType restrictUrlType,
                              String password,
                              LocalDateTime availableAt,
                              LocalDateTime availableUntil) {
        this.id = id;
        this.siteId = siteId;
        this.siteName = siteName;
        this.siteRestrictionType = siteRestrictionType;
        this.restrictUrlType = restrictUrlType;
        this.password = password;
        this.availableAt = availableAt;
        this.availableUntil = availableUntil;
    }

    public SiteRestrictionDTO withRestrictUrls(List<String> restrictUrls) {
        // The given list replaces the default empty list instead of being appended to it; a null
        // argument leaves the field null.
        this.restrictUrls = restrictUrls;
        return this;
    }

    public SiteRestrictionDTO withExceptionalUrls(List<String> exceptionalUrls) {
        // Follows the same replacement rule as withRestrictUrls.
        this.exceptionalUrls = exceptionalUrls;
        return this;
    }
}
