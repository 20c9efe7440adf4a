/*
 * Lists the channels a notification can go out on: email, SMS, push, Zendesk, Slack and ETC, each
 * with an order and a type code that also serves as its friendly name. NotificationTemplateType
 * lower-cases these codes to suffix its template paths and aliases.
 */
package io.lanrara.common.notification.service.type;

import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.enumeration.EnumType;

public class NotificationType extends EnumType<AuthType> {

    public static final NotificationType EMAIL = new NotificationType(1, "EMAIL", "EMAIL");
    public static final NotificationType SMS = new NotificationType(2, "SMS", "SMS");
    public static final NotificationType PUSH = new NotificationType(3, "PUSH", "PUSH");
    public static final NotificationType ZENDESK = new NotificationType(4, "ZENDESK", "ZENDESK");
    public static final NotificationType SLACK = new NotificationType(5, "SLACK", "SLACK");

    public static final NotificationType ETC = new NotificationType(6, "ETC", "ETC");

    public NotificationType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

}
