package io.lanrara.common.chat.service.dto;

import java.io.Serializable;

/**
 * Form an admin posts to open a chat room or add a message to one.
 */
public class ChatInputForm implements Serializable {
}
