/*
 * Declares persistence operations for chat rooms, messages and room-admin links. It covers queries
 * driven by ChatQueryDTO, counts, lookups by id, save and remove, and factory methods that return
 * new entities for callers to fill and save.
 */
package io.lanrara.common.chat.dao;

import io.lanrara.common.chat.domain.ChatMessage;
import io.lanrara.common.chat.domain.ChatRoom;
import io.lanrara.common.chat.domain.ChatRoomAdminUserXref;
import io.lanrara.common.chat.service.dto.ChatQueryDTO;

import java.util.List;
import java.util.Set;

/**
 * 채팅 DAO
 */
public interface ChatDao {

    List<ChatRoom> getChatRooms(ChatQueryDTO queryDTO);

    List<ChatMessage> getChatMessages(ChatQueryDTO queryDTO);

    ChatMessage save(ChatMessage message);

    ChatRoom save(ChatRoom chatRoom);

    void remove(ChatRoom chatRoom);

    void remove(ChatMessage message);

    /**
     * Counts a room's messages relative to the searchBeforeId cursor.
     */
    Long getChatMessagesCount(Long chatRoomId, Long searchBeforeId);

    /**
     * Returns one message of the room, selected by the sender flag.
     */
    ChatMessage getSingleChatMessage(Long chatRoomId, boolean sender);

    Long getTotalCountChatRooms(Long requestChatCount, Long adminUserId);

    Long getTotalCountChatMessages(Long chatRoomId, String keyword, Long searchBeforeId);

    ChatRoomAdminUserXref findChatRoomAdminUserXref(Long chatRoomId, Long adminId);

    ChatMessage findChatMessage(Long chatMessageId);

    /**
     * Unlike the other save overloads, returns nothing.
     */
    void save(ChatRoomAdminUserXref room);

    ChatRoomAdminUserXref createChatRoomAdminUserXref();

    ChatMessage createChatMessage();

    ChatRoom createChatRoom();

    ChatRoom findChatRoomById(Long chatRoomId);

    Long getPreviousCountChatRooms(Long requestChatCount, Long adminUserId);

    /**
     * Fetches rooms whose ids are in the given set.
     */
    List<ChatRoom> getExistChatRooms(Set<Long> chatRoomIds);
}
