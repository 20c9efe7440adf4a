package io.lanrara.common.chat.service.dto;

import java.io.Serializable;

/**
 * An admin user as the chat screens show a sender or a receiver.
 */
public class ChatUserDTO implements Serializable {
}
