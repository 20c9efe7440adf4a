/*
 * Declares persistence for the notification domain: saving queues, queue history and providers,
 * and looking up templates, automates, providers and provider attributes. Lookups take ids, an
 * alias, a provider type string or type enumerations, and the list methods return the templates of
 * one template type or the attributes of one provider.
 */
package io.lanrara.common.notification.dao;

import io.lanrara.common.notification.domain.NotificationAutomate;
import io.lanrara.common.notification.domain.NotificationProvider;
import io.lanrara.common.notification.domain.NotificationProviderAttr;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueHistory;
import io.lanrara.common.notification.domain.NotificationTemplate;
import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;

import java.util.List;

public interface NotificationDao {

    NotificationQueue save(NotificationQueue notificationQueue);

    NotificationQueue findNotificationQueueById(Long id);

    /**
     * Returns nothing, unlike the other save overloads, so callers keep using the history object
     * they passed.
     */
    void save(NotificationQueueHistory notificationQueueHistory);

    NotificationTemplate findNotificationTemplateByAlias(String alias);

    NotificationAutomate findNotificationAutomateById(Long id);

    List<NotificationTemplate> getNotificationTemplatesByTemplateType(NotificationTemplateType type);

    NotificationProvider findNotificationProviderByNotificationProviderType(String notificationProviderType);

    /**
     * Returns a single provider even when several are set up for the notification type.
     */
    NotificationProvider findNotificationProviderByNotificationType(NotificationType notificationType);

    List<NotificationProviderAttr> getNotificationProviderAttributes(Long notificationProviderId);

    NotificationProvider create();

    NotificationProvider save(NotificationProvider notificationProvider);

    NotificationProvider findNotificationProviderById(Long providerId);
}
