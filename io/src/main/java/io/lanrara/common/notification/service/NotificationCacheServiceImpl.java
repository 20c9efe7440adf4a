package io.lanrara.common.notification.service;

import io.lanrara.common.cache.LocalCacheManager;
import io.lanrara.common.notification.domain.NotificationTemplate;
import io.lanrara.common.notification.service.dto.NotificationTemplateDTO;
import io.lanrara.common.notification.service.dto.NotificationTemplateInfoDTO;
import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.site.service.ThemeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.cache.Cache;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.dalnovan.common.site.service.SiteService;
import org.springframework.stereotype.Service;

@Service("rcmNotificationCacheService")
public class NotificationCacheServiceImpl implements NotificationCacheService {

    @Resource(name = "rcmNotificationService")
    protected NotificationService notificationService;

    @Resource(name="rcmLocalCacheManager")
    protected LocalCacheManager cacheManager;

    @Resource(name = "blSiteService")
    protected SiteService siteService;

    @Resource(name = "rcmThemeService")
    protected ThemeService themeService;

    /**
     * 해당 사이트에 설정된 관리, 사용자 타입별 메시지 템플릿 정보를 조회한다
     *
     * @param notificationTemplateType 관리 or 사용자 메시지 타입
     * @param siteId 조회할 사이트
     * @return 해당 사이트에 설정된 메시지 템플릿 유형별 메시지 템플릿 정보 DTO
     */
    @Override
    public NotificationTemplateInfoDTO getReservedNotificationTemplateInfoDTO(NotificationType notificationType,
                                                                              NotificationTemplateType notificationTemplateType,
                                                                              Long siteId) {
        // A null notification type is answered with null before the cache is touched.
        if (notificationType == null) {
            return null;
        }
        NotificationTemplateDTO dto = getReservedNotificationTemplateDTO(notificationTemplateType, siteId);
        // Looks up the entry keyed by the type code, for example "EMAIL". Returns null when no
        // template of that notification type had an existing HTML file when the entry was built.
        return dto == null ? null : dto.getTemplates().get(notificationType.getType());
    }

    /**
     * 해당 사이트에 설정된 관리, 사용자 타입별 메시지 템플릿 정보를 조회한다
     * @param type 관리 or 사용자 메시지 타입
     * @param siteId 조회할 사이트
     * @return 해당 사이트에 설정된 메시지 템플릿 유형별 메시지 템플릿 정보 DTO
     */
    @Override
    public NotificationTemplateDTO getReservedNotificationTemplateDTO(NotificationTemplateType type, Long siteId) {
        // CUSTOM templates are never reserved, so they are never cached.
        if (type == null || type.equals(NotificationTemplateType.CUSTOM)) {
            return null;
        }
        Map<String, Object> vars = new HashMap<>();
        vars.put("siteId", siteId);

        // The key has the form "<siteId>-<typeCode>", for example "3-ADMIN". When there is no
        // site, the prefix is "0-".
        String cacheKey = getCacheKey(type, vars);
        NotificationTemplateDTO dto = get(type, vars);
        if (dto != null) {
            // Expired entries are evicted and rebuilt instead of served stale.
            if (dto.isExpired()) {
                evict(cacheKey);
            } else {
                return dto;
            }
        }

        // Null, meaning no templates of this type exist, is not cached, so every later call
        // queries the database again.
        dto = bakeCacheItem(type, vars);
        if (dto != null) {
            put(cacheKey, dto);
        }

        return dto;
    }

    @Override
    public String getCacheName() {
        return CACHE_REGION_NAME;
    }

    protected Cache<String, NotificationTemplateDTO> getCache() {
        return cacheManager.getCache(getCacheName());
    }

    /**
     * Expects the "siteId" value to be a Long. Any other type throws ClassCastException.
     */
    protected Long getSiteIdFromContext(Map context) {
        if (MapUtils.isNotEmpty(context) && context.containsKey("siteId")) {
            return (Long) context.get("siteId");
        } else {
            return null;
        }
    }

    /**
     * 캐시 고유 키를 생성한다
     * @param notificationTemplateType
     * @param context
     * @return
     */
    @Override
    public String getCacheKey(NotificationTemplateType notificationTemplateType, Map context) {
        StringBuilder sb = new StringBuilder();
        Long siteId = getSiteIdFromContext(context);
        if (siteId != null) {
            sb.append(siteId + "-");
        } else {
            // Calls without a site share the "0-" prefix. A real site with id 0 would collide with
            // them.
            sb.append("0-");
        }
        sb.append(notificationTemplateType.getType());
        return sb.toString();
    }

    /**
     * 모든 캐시 항목을 제거한다
     * @return
     */
    @Override
    public boolean evictAll() {
        // Clearing is best effort. A failure is reported as false instead of being thrown.
        try {
            getCache().clear();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 캐시 고유 키로 저장된 캐시 항목을 조회한다
     * @param notificationTemplateType
     * @param context
     * @return
     */
    @Override
    public NotificationTemplateDTO get(NotificationTemplateType notificationTemplateType, Map context) {
        // The key is rebuilt from the context, so the context must carry the same siteId that was
        // used at put time.
        String cacheKey = getCacheKey(notificationTemplateType, context);
        return getCache().get(cacheKey);
    }

    /**
     * 캐시 고유 키로 캐시에 값을 저장한다
     * @param cacheKey
     * @param cacheItem
     */
    @Override
    public void put(String cacheKey, NotificationTemplateDTO cacheItem) {
        getCache().put(cacheKey, cacheItem);
    }

    /**
     * 캐시 고유 키 해당하는 캐시의 값을 제거한다
     * @param cacheKey
     * @return
     */
    @Override
    public boolean evict(String cacheKey) {
        // Returns false both when the key is absent and when removal throws.
        try {
            return getCache().remove(cacheKey);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 해당 사이트에 HTML 템플릿이 있는 메시지 템플릿만 알림 유형별로 모아 캐시 항목을 생성한다
     *
     * @param type
     * @param context 사이트 ID("siteId")를 담은 정보
     * @return 메시지 템플릿 유형별 메시지 템플릿 정보 DTO. 템플릿이 없다면 null
     */
    @Override
    public NotificationTemplateDTO bakeCacheItem(NotificationTemplateType type, Map context) {
        // Templates come from the database without a site filter. Only the theme existence check
        // below ties them to a site.
        List<NotificationTemplate> templates = notificationService.getNotificationTemplatesByTemplateType(type);

        if (CollectionUtils.isEmpty(templates)) {
            return null;
        }

        NotificationTemplateDTO dto = new NotificationTemplateDTO(type);

        Long siteId = getSiteIdFromContext(context);

        for (NotificationTemplate template : templates) {
            String templatePath = template.getTemplatePath();

            // 지정된 HTML 템플릿이 있는지 확인
            boolean existTemplate = isExistTemplate(siteId, templatePath);
            // Templates whose HTML file is missing in the site's theme are skipped silently. If
            // none remain, an empty DTO is returned and cached, not null.
            if (existTemplate) {
                NotificationTemplateInfoDTO info = new NotificationTemplateInfoDTO()
                        .withName(template.getName())
                        .withAlias(template.getAlias())
                        .withTitle(template.getTitle())
                        .withTemplatePath(template.getTemplatePath())
                        .withNotificationType(template.getNotificationType())
                        .withProviderAlias(template.getNotificationProviderAlias())
                        ;
                // Keyed by the effective notification type, which may come from a dedicated
                // provider. If two templates share a type, the later one in the list replaces the
                // earlier one, assuming addTemplate puts into a map.
                dto.addTemplate(info.getNotificationType().getType(), info);
            }

        }
        return dto;
    }

    protected boolean isExistTemplate(Long siteId, String templatePath) {
        return themeService.getTemplateExists(siteId, templatePath);
    }

    @Override
    public boolean contains(String cacheKey) {
        return getCache().containsKey(cacheKey);
    }
}
