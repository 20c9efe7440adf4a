package io.lanrara.common.notification.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * A service that delivers notifications, and the kind of notification it delivers.
 */
public class NotificationProviderType extends EnumType<NotificationProviderType> {

    /**
     * E-mail over SMTP, sent by SmtpNotifyProvider.
     */
    public static final NotificationProviderType SMTP = new NotificationProviderType(1, "SMTP", "SMTP", NotificationType.EMAIL);

    protected NotificationType notificationType;

    /**
     * order, type and friendlyType go to EnumType; type is the string that providers return as
     * their alias.
     */
    public NotificationProviderType(int order, String type, String friendlyType, NotificationType notificationType) {
        super(order, type, friendlyType);
        this.notificationType = notificationType;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }
}
