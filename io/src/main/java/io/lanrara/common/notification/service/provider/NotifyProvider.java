package io.lanrara.common.notification.service.provider;

import io.lanrara.common.notification.domain.NotificationProvider;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.service.type.NotificationType;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

/**
 * Implementations are looked up by provider alias and notification type, and each one sends a
 * queued notification through one configured provider.
 */
public interface NotifyProvider extends ExtensionHandler {

    /**
     * Key of the handle result's context map under which a provider says why a send failed.
     */
    String RESULT_MESSAGE = "resultMessage";

    /**
     *
     * @return identifier of provider
     */
    String getProviderAlias();

    /**
     *
     * @return for display of administrator
     */
    String getProviderName();

    /**
     * Attribute names that a NotificationProvider must carry before this implementation can send
     * through it.
     */
    String[] getRequiredAttributes();

    /**
     *
     * @return notification type of provider
     */
    NotificationType getNotificationType();

    /**
     * Sends the queued notification through the given provider.
     *
     * @return status of handling the notification
     */
    ExtensionResultStatusType notify(ExtensionResultHolder<Boolean> handleResult, NotificationProvider notificationProvider, NotificationQueue notificationQueue);
}
