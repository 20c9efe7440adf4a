package io.lanrara.common.notification.service;

import io.lanrara.common.notification.domain.NotificationProvider;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueHistory;
import io.lanrara.common.notification.domain.NotificationTemplate;
import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;

import java.util.List;
import java.util.Map;

/**
 * Persistence and lookup for notification queues, history, templates and providers.
 */
public interface NotificationService {

    /**
     * 메시지 큐 저장
     *
     * @param notificationQueue
     * @return
     */
    NotificationQueue save(NotificationQueue notificationQueue);

    /**
     * 발송 메시지 큐 정보 조회
     *
     * @param id
     * @return
     */
    NotificationQueue findNotificationQueueById(Long id);

    /**
     * 메시지 발송 기록 저장
     *
     * @param history
     */
    void saveHistory(NotificationQueueHistory history);

    /**
     * 메시지 발송 기록 저장
     *
     * @param notificationQueue
     * @param providerAlias
     * @param result
     * @param resultMessage
     */
    void addHistory(NotificationQueue notificationQueue, String providerAlias, Boolean result, String resultMessage);

    /**
     * 지정된 Alias의 메시지 템플릿 정보 조회
     *
     * @param aliasName
     * @return
     */
    NotificationTemplate findNotificationTemplateByAlias(String aliasName);

    /**
     * 지정된 유형의 메시지 템플릿 목록을 조회한다
     *
     * getNotificationProviderAlias() 메소드를 통해 해당 템플릿을 적용할 알림 제공 업체의 Alias 정보 조회가 가능
     *
     * @param type
     * @return
     */
    List<NotificationTemplate> getNotificationTemplatesByTemplateType(NotificationTemplateType type);

    /**
     * 지정된 PROVIDER_TYPE을 사용하는 공급자 정보 조회
     *
     * @param notificationProviderType
     * @return
     */
    NotificationProvider findNotificationProviderByNotificationProviderType(String notificationProviderType);

    /**
     * 이메일, SMS와 같이 애플리케이션에서 범용적으로 사용하는 메시지 서비스 공급자 정보 조회
     *
     * @param notificationType
     * @return
     */
    NotificationProvider findNotificationProviderByNotificationType(NotificationType notificationType);

    /**
     * 알림 제공업체의 환경 변수 정보를 조회한다
     *
     * @param notificationProviderId
     * @return
     */
    Map<String, String> getNotificationProviderAttributes(Long notificationProviderId);

    /**
     * 새 알림 공급자 생성
     *
     * @return
     */
    NotificationProvider create();

    /**
     * 알림 공급자 정보 저장
     *
     * @param provider
     * @return
     */
    NotificationProvider save(NotificationProvider provider);

    /**
     * 시퀀스 ID로 알림 공급자 정보 조회
     *
     * @param providerId
     * @return
     */
    NotificationProvider findNotificationProviderById(Long providerId);
}
