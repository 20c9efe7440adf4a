/*
 * Keeps social login configurations as DTOs in one static map, built as EfficientLRUMap(100),
 * keyed by the version code that the social login service returns for each entity.
 * getSocialLoginConfigs loads every configuration, builds and stores a DTO only for keys not yet
 * cached, then returns the cached DTOs in load order. The map is static, so every instance shares
 * it, and evicting or clearing affects all callers.
 */
package io.lanrara.common.social.service;

import io.lanrara.common.social.domain.SocialLoginConfig;
import io.lanrara.common.social.service.dto.SocialLoginConfigDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.util.EfficientLRUMap;
import org.springframework.stereotype.Service;

@Service("rcmSocialLoginCacheService")
public class SocialLoginCacheServiceImpl implements SocialLoginCacheService {

    @Resource(name = "rcmSocialLoginService")
    protected SocialLoginService socialLoginService;

    private static final Map<String, SocialLoginConfigDTO> CACHE_SOCIAL_LOGIN_CONFIG = new EfficientLRUMap<>(100);

    @Override
    public String getCacheName() {
        return CONTEXTUAL_CACHE_NAME;
    }

    @Override
    public String getCacheKey(SocialLoginConfig entity, Map context) {
        // The context argument is ignored, so the same entity always maps to the same key whatever
        // context is passed.
        return socialLoginService.getVersionCode(entity);
    }

    @Override
    public boolean evictAll() {
        try {
            // The result is false only if clear throws; an already empty cache still gives true.
            CACHE_SOCIAL_LOGIN_CONFIG.clear();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public SocialLoginConfigDTO get(SocialLoginConfig entity, Map context) {
        String cacheKey = getCacheKey(entity, context);
        return CACHE_SOCIAL_LOGIN_CONFIG.get(cacheKey);
    }

    @Override
    public void put(String cacheKey, SocialLoginConfigDTO cacheItem) {
        CACHE_SOCIAL_LOGIN_CONFIG.put(cacheKey, cacheItem);
    }

    @Override
    public boolean evict(String cacheKey) {
        // True only when the key was present, so evicting a missing key is reported as false.
        if (CACHE_SOCIAL_LOGIN_CONFIG.containsKey(cacheKey)) {
            CACHE_SOCIAL_LOGIN_CONFIG.remove(cacheKey);
            return true;
        }
        return false;
    }

    @Override
    public SocialLoginConfigDTO bakeCacheItem(SocialLoginConfig entity, Map context) {
        String versionCode = getCacheKey(entity, context);

        // A configuration without a logo image gets a null logo URL instead of throwing.
        String logoImageUrl = entity.getLogoImage() != null ? entity.getLogoImage().getUrl() : null;

        // The DTO carries its own cache key as versionCode, so a DTO records the key it was stored
        // under.
        SocialLoginConfigDTO dto = new SocialLoginConfigDTO(
                entity.getId(),
                entity.getSocialLoginProviderType(),
                entity.getName(),
                entity.getUrl(),
                logoImageUrl,
                entity.getDescription(),
                entity.getClientId(),
                entity.getClientSecret(),
                versionCode
        );
        return dto;
    }


    @Override
    public boolean contains(String cacheKey) {
        return CACHE_SOCIAL_LOGIN_CONFIG.containsKey(cacheKey);
    }

    @Override
    public List<SocialLoginConfigDTO> getSocialLoginConfigs() {
        List<SocialLoginConfig> socialLoginConfigs = socialLoginService.getSocialLoginConfigs();
        List<SocialLoginConfigDTO> result = new ArrayList<>();
        // A null list from the service is treated as empty, which gives an empty result.
        for (SocialLoginConfig config : CollectionUtils.emptyIfNull(socialLoginConfigs)) {
            String cacheKey = getCacheKey(config, null);
            // An entry that already exists is kept, so a configuration whose data changes without
            // a new version code still returns the old DTO.
            if (!contains(cacheKey)) {          // 캐시 없으면 만들어주고
                SocialLoginConfigDTO dto = bakeCacheItem(config, null);
                put(cacheKey, dto);
            }
            // The entry is read back from the map, so two configurations with the same version
            // code both yield the DTO stored first.
            result.add(CACHE_SOCIAL_LOGIN_CONFIG.get(cacheKey));
        }

        return result;
    }
}
