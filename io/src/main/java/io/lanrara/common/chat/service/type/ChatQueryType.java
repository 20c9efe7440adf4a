package io.lanrara.common.chat.service.type;

/**
 * Selects whether a chat query is grouped by room or lists all messages.
 */
public enum ChatQueryType {
    /**
     * 방 단위
     */
    ROOM,
    /**
     * 전체 메시지
     */
    MESSAGE;
}
