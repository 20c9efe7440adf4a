/*
 * Holds a read-only snapshot of one social login configuration, which the cache service builds
 * from an entity plus that entity's version code. Fields are set only in the constructor and read
 * through getters. There are no setters, so changing a cached configuration means building and
 * storing a new instance.
 */
package io.lanrara.common.social.service.dto;

import io.lanrara.common.social.service.type.SocialLoginProviderType;

import java.io.Serializable;

public class SocialLoginConfigDTO implements Serializable {
    protected Long id;
    protected String name;
    protected String clientId;
    protected String clientSecret;
    /**
     * The cache key this DTO was stored under, taken from the version code lookup.
     */
    protected String versionCode;
    protected SocialLoginProviderType providerType;
    protected String url;
    /**
     * Null when the source configuration has no logo image.
     */
    protected String logoImageUrl;
    protected String description;

    /**
     * Parameter order differs from field order: callers pass providerType second and url before
     * logoImageUrl, and a swap of the String arguments would compile without error.
     */
    public SocialLoginConfigDTO(
            Long id,
            SocialLoginProviderType providerType,
            String name,
            String url,
            String logoImageUrl,
            String description,
            String clientId,
            String clientSecret,
            String versionCode) {
        this.id = id;
        this.providerType = providerType;
        this.name = name;
        this.url = url;
        this.logoImageUrl = logoImageUrl;
        this.description = description;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.versionCode = versionCode;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public SocialLoginProviderType getProviderType() {
        return providerType;
    }

    public String getUrl() {
        return url;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public String getDescription() {
        return description;
    }
}
