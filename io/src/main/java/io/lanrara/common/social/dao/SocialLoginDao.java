/*
 * Declares two reads: a version code for one social login configuration, and all configurations.
 */
package io.lanrara.common.social.dao;

import io.lanrara.common.social.domain.SocialLoginConfig;

import java.util.List;

public interface SocialLoginDao {
    String getVersionCode(SocialLoginConfig entity);
    List<SocialLoginConfig> getSocialLoginConfigs();
}
