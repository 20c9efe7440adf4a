/*
 * Enumerates chat-room kinds as EnumType constants, ordered NORMAL (10) before SERVICE (20).
 */
package io.lanrara.common.chat.service.type;

import io.lanrara.common.enumeration.EnumType;

public class ChatRoomType extends EnumType<ChatRoomType> {

    /**
     * 일반적인 응용 단위의 챗 방
     */
    public static final ChatRoomType NORMAL = new ChatRoomType(10, "NORMAL", "Normal", "채팅", "normal");
    /**
     * 서비스 단위의 챗 방
     */
    public static final ChatRoomType SERVICE = new ChatRoomType(20, "SERVICE", "Service", "서비스 별 채팅", "service");

    /**
     * Supplies this type family's message-key prefix to the EnumType base class.
     */
    @Override
    protected String getPrefix() {
        return "global.type.chat.room.type.";
    }

    public ChatRoomType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
