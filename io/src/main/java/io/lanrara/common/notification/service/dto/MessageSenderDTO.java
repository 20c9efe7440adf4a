/*
 * Sender address and display name pair. NotifyServiceImpl replaces it with the provider's defaults
 * when it is absent or its address is empty.
 */
package io.lanrara.common.notification.service.dto;

import java.io.Serializable;
import java.util.Objects;

public class MessageSenderDTO implements Serializable {
    protected String senderName;
    protected String sender;

    public MessageSenderDTO(String senderName, String sender) {
        this.senderName = senderName;
        this.sender = sender;
    }


    /**
     * Two senders are equal only when both fields match and both objects are exactly the same
     * class, so a subclass instance never equals a plain one.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageSenderDTO that = (MessageSenderDTO) o;
        return Objects.equals(senderName, that.senderName) && Objects.equals(sender, that.sender);
    }

    @Override
    public int hashCode() {
        return Objects.hash(senderName, sender);
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSender() {
        return sender;
    }

    public void setSenderName(final String senderName) {
        this.senderName = senderName;
    }

    public void setSender(final String sender) {
        this.sender = sender;
    }
}
