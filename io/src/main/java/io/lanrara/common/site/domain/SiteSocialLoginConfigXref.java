/*
 * Contract for a join entity pairing one site with one social login configuration, with id
 * accessors coming from EssentialEntity.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.social.domain.SocialLoginConfig;

import org.dalnovan.common.site.domain.Site;

public interface SiteSocialLoginConfigXref extends EssentialEntity {

    Site getSite();

    void setSite(Site site);

    SocialLoginConfig getSocialLoginConfig();

    void setSocialLoginConfig(SocialLoginConfig socialLoginConfig);
}
