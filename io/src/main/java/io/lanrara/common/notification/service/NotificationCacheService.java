package io.lanrara.common.notification.service;

import io.lanrara.common.cache.service.ContextualCacheService;
import io.lanrara.common.notification.service.dto.NotificationTemplateDTO;
import io.lanrara.common.notification.service.dto.NotificationTemplateInfoDTO;
import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;

/**
 * Caches reserved (non-CUSTOM) templates per site and template type. The region name must match
 * the one evicted by NotificationTemplateImpl's admin merge, or edits will not invalidate cached
 * entries.
 */
public interface NotificationCacheService
        extends ContextualCacheService<NotificationTemplateType, NotificationTemplateDTO> {

    /**
     * Must stay equal to the evictCacheRegionOnMerge value on NotificationTemplateImpl.
     */
    String CACHE_REGION_NAME = "rcmNotificationTemplateContextElements";

    /**
     * {@link NotificationTemplateType}의 메시지 템플릿 중
     * 지정된 알림 유형({@link NotificationType})의 메시지 템플릿 정보({@link NotificationTemplateInfoDTO})를 조회한다
     * @param notificationType 알림 유형
     * @param notificationTemplateType 메시지 템플릿 유형
     * @param siteId 조회할 사이트
     * @return 해당 사이트에 정의된 메시지 템플릿 정보. 예약 타입이 없다면 null
     */
    NotificationTemplateInfoDTO getReservedNotificationTemplateInfoDTO(NotificationType notificationType,
                                                                       NotificationTemplateType notificationTemplateType,
                                                                       Long siteId);

    /**
     * 지정된 예약 타입의 메시지 템플릿 정보를 조회한다
     * @param notificationTemplateType 메시지 템플릿 유형 정보
     * @param siteId 조회할 사이트
     * @return
     */
    NotificationTemplateDTO getReservedNotificationTemplateDTO(NotificationTemplateType notificationTemplateType, Long siteId);
}
