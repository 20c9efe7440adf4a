/*
 * Supplies social login configurations and the version code that identifies each one's cached
 * form.
 */
package io.lanrara.common.social.service;

import io.lanrara.common.social.domain.SocialLoginConfig;

import java.util.List;

public interface SocialLoginService {
    String getVersionCode(SocialLoginConfig entity);

    List<SocialLoginConfig> getSocialLoginConfigs();
}
