/*
 * Contract that ReservedNotificationHelper looks up by type in the Spring context. It offers three
 * ways to send a templated notification. sendToAdmin takes a notification type and a theme site
 * id, sendToCustomer takes an untyped customer object, and sendToSpecifiedTarget takes an explicit
 * name, address and site. Each method also takes a subject and a model map for rendering.
 */
package io.lanrara.common.notification.service;

import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;

import java.util.Map;

/**
 * 시스템 내부에서 context를 삽입해 메시지 발송 시 쉽게 작업 실행시킬 수 있도록 도와주는 유틸
 *
 */
public interface ReservedNotificationService {
    void sendToAdmin(NotificationTemplateType notificationTemplateType,
                     NotificationType notificationType,
                     String subject,
                     Map<String, Object> modelMap,
                     Long themeSiteId);

    void sendToCustomer(NotificationTemplateType notificationTemplateType, Object customerDTO,
                        String subject,
                        Map<String, Object> modelMap);

    void sendToSpecifiedTarget(NotificationTemplateType notificationTemplateType,
                               NotificationType notificationType,
                               String name,
                               String targetAddress,
                               Long siteId,
                               String subject,
                               Map<String, Object> modelMap);
}
