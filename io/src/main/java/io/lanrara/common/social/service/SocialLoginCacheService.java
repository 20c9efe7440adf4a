/*
 * Declares the cache contract for social login settings: entities map to DTOs under one shared
 * cache name, plus a call that returns every configuration as a cached DTO.
 */
package io.lanrara.common.social.service;

import io.lanrara.common.cache.service.ContextualCacheService;
import io.lanrara.common.social.domain.SocialLoginConfig;
import io.lanrara.common.social.service.dto.SocialLoginConfigDTO;

import java.util.List;

public interface SocialLoginCacheService extends ContextualCacheService<SocialLoginConfig, SocialLoginConfigDTO> {
    String CONTEXTUAL_CACHE_NAME = "socialLoginCache";

    List<SocialLoginConfigDTO> getSocialLoginConfigs();
}
