/*
 * Declares the contract of a social login configuration: its name, URL, description, provider
 * type, client credentials, keyed media and site links. It also holds the cache and admin names
 * the implementation and DAO share.
 */
package io.lanrara.common.social.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SelectableField;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.site.domain.SiteSocialLoginConfigXref;
import io.lanrara.common.social.service.type.SocialLoginProviderType;

import java.util.List;
import java.util.Map;

import org.dalnovan.common.media.domain.Media;

public interface SocialLoginConfig extends EssentialEntity, SoftDelete, SiteAware, SelectableField {

    /**
     * Second-level cache region named by the implementing entity and by its media map.
     */
    String CACHE_REGION_NAME = "blStandardElements";
    /**
     * Query cache region; the DAO sets the same string as a hint.
     */
    String CACHE_QUERY_REGION_NAME = "query.Customer";
    /**
     * Passed to the admin presentation as additionalCustomCriteria by the implementation.
     */
    String ADMIN_CRITERIA = "ADMIN_CRITERIA_SOCIAL_LOGIN_CONFIG";


    String getName();

    void setName(String name);

    Map<String, SocialLoginMediaXref> getSocialLoginMediaXrefs();

    void setSocialLoginMediaXrefs(Map<String, SocialLoginMediaXref> socialLoginMediaXrefs);

    /**
     * In the implementation, a fresh map from each cross reference key to its media; getLogoImage
     * reads its logoImage entry.
     */
    Map<String, Media> getSocialLoginMedia();

    Media getLogoImage();

    String getUrl();

    void setUrl(String url);

    String getDescription();

    void setDescription(String description);

    SocialLoginProviderType getSocialLoginProviderType();

    void setSocialLoginProviderType(SocialLoginProviderType socialLoginProviderType);

    String getClientId();

    void setClientId(String clientId);

    String getClientSecret();

    void setClientSecret(String clientSecret);

    List<SiteSocialLoginConfigXref> getSiteSocialLoginConfigXrefs();

    void setSiteSocialLoginConfigXrefs(List<SiteSocialLoginConfigXref> siteSocialLoginConfigXrefs);
}
