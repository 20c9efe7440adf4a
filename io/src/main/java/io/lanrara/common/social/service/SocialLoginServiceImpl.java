/*
 * Passes both calls straight to the social login DAO, which is injected by bean name, with no
 * caching, filtering or change of the results. The cache service uses it for both its keys and its
 * source entities.
 */
package io.lanrara.common.social.service;

import io.lanrara.common.social.dao.SocialLoginDao;
import io.lanrara.common.social.domain.SocialLoginConfig;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("rcmSocialLoginService")
public class SocialLoginServiceImpl implements SocialLoginService {

    @Resource(name = "rcmSocialLoginDao")
    protected SocialLoginDao socialLoginDao;

    @Override
    public String getVersionCode(SocialLoginConfig entity) {
        return socialLoginDao.getVersionCode(entity);
    }

    @Override
    public List<SocialLoginConfig> getSocialLoginConfigs() {
        return socialLoginDao.getSocialLoginConfigs();
    }
}
