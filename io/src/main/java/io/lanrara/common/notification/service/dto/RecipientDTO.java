/*
 * One notification recipient: a notification type, a display name and an address.
 * NotifyServiceImpl copies the address and name into the queue's target and target name.
 * MessageDTO.withRecipient can build an instance directly from these three values.
 */
package io.lanrara.common.notification.service.dto;

import io.lanrara.common.notification.service.type.NotificationType;

import java.io.Serializable;

public class RecipientDTO implements Serializable {

    protected NotificationType notificationType;
    protected String name;
    protected String recipient;

    public RecipientDTO(NotificationType notificationType, String name, String recipient) {
        this.notificationType = notificationType;
        this.name = name;
        this.recipient = recipient;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }
    public String getName() {
        return name;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setNotificationType(final NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setRecipient(final String recipient) {
        this.recipient = recipient;
    }
}
