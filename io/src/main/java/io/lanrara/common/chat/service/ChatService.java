package io.lanrara.common.chat.service;

import io.lanrara.common.chat.domain.ChatMessage;
import io.lanrara.common.chat.domain.ChatRoom;
import io.lanrara.common.chat.domain.ChatRoomAdminUserXref;
import io.lanrara.common.chat.service.dto.ChatQueryDTO;

import java.util.List;

import org.dalnovan.openadmin.server.security.domain.AdminUser;

/**
 * Entity-level chat operations over rooms, messages and the room-to-user link entries that hold
 * each reader's last read message.
 */
public interface ChatService {


    /**
     * 채팅방 리스트 조회
     *
     * @param chatQuery
     * @return
     */
    public List<ChatRoom> getChatRooms(ChatQueryDTO chatQuery);

    /**
     * 채팅 메시지 리스트 조회
     *
     * @param chatQuery
     * @return
     */
    public List<ChatMessage> getChatMessages(ChatQueryDTO chatQuery);

    /**
     * 검색 채팅 메시지 리스트 조회
     *
     * @param chatQuery
     * @return
     */
    public List<ChatMessage> getSearchChatMessages(ChatQueryDTO chatQuery);

    /**
     * 메시지 추가
     *
     * @param chatMessage
     * @return
     */
    ChatMessage save(ChatMessage chatMessage);

    /**
     * 채팅방 추가
     *
     * @param chatRoom
     * @return
     */
    ChatRoom save(ChatRoom chatRoom);

    /**
     * ChatRoom 생성
     *
     * @return
     */
    ChatRoom createChatRoom();

    /**
     * ChatMessage 생성
     *
     * @return
     */
    ChatMessage createChatMessage();

    /**
     * ChatRoomAdminUserXref 생성
     * @return
     */
    ChatRoomAdminUserXref createChatRoomAdminUserXref();


    /**
     * ChatMessage 삭제
     *
     * @param chatMessage
     */
    void remove(ChatMessage chatMessage);

    /**
     * 채팅방 삭제
     *
     * @param chatRoom
     */
    void remove(ChatRoom chatRoom);

    /**
     * 채팅 메시지 수를 구한다.
     *
     * @param chatRoomId
     * @param lastReadMessageId
     * @return
     */
    public int getChatMessagesCount(Long chatRoomId, Long lastReadMessageId);

    /**
     * 마지막 메시지 구한다.
     *
     * @param chatRoomId
     * @return
     */
    ChatMessage getLatestChatMessage(Long chatRoomId);

    /**
     * 첫번째 메시지를 구한다.
     *
     * @param chatRoomId
     * @return
     */
    ChatMessage getOldestChatMessage(Long chatRoomId);

    /**
     * 채팅방 수를 구한다.
     *
     * @param adminUserId
     * @param lastReadChatRoomId 화면에서 사용한 마지막 읽은 채팅방 ID
     * @return
     */
    public Integer getTotalCountChatRooms(Long adminUserId, Long lastReadChatRoomId);

    /**
     * 검색된 메시지 수를 구한다.
     *
     * @param adminUserId
     * @param searchTerm
     * @return
     */
    public Integer getSearchChatMessageCount(Long adminUserId, String searchTerm, Long lastReadChatMessageId);

    /**
     * 사용자별 안읽은 채팅 메시지 수를 구한다.
     *
     * @param adminUserId
     * @param chatRoom
     * @return
     */
    public int getUnreadMessageCount(Long adminUserId, ChatRoom chatRoom);

    /**
     * adminUserId 에 해당하는 유저에게 chatMessage 가 뉴메시지인지 구한다.
     *
     * @param adminUserId
     * @param chatMessage
     * @return
     */
    public boolean isNewMessage(Long adminUserId, ChatMessage chatMessage);


    /**
     * 채팅 메시지를 구한다.
     *
     * @param chatMessageId 채팅 메시지 ID
     * @return
     */
    ChatMessage findChatMessage(Long chatMessageId);

    /**
     * adminUser 가 chatMessage 를 읽을 수 있는지 (읽음처리할 수 있는지)
     *
     * @param adminUser
     * @param chatMessage
     * @return
     */
    public boolean isAbleRead(AdminUser adminUser, ChatMessage chatMessage);


    /**
     * 메시지 접근시 ChatRoomAdminUserXref 의 마지막으로 읽은 메시지 ID를 변경한다.
     *
     * @param adminUser
     * @param chatMessage
     */
    public void refreshChatRoomAdminUserXref(AdminUser adminUser, ChatMessage chatMessage);


    /**
     * 채팅방을 조회한다.
     *
     * @param chatRoomId 채팅방 아이디
     * @return
     */
    ChatRoom findChatRoomById(Long chatRoomId);

    /**
     * 이전 채팅방 카운트 리스트를 구한다.
     *
     * @param adminUserId
     * @param lastReadChatRoomId
     * @return
     */
    public Integer getPreviousCountChatRooms(Long adminUserId, Long lastReadChatRoomId);

    /**
     * 채팅방 사용자 Xref를 구한다.
     *
     * @param chatRoom
     * @param adminUser
     * @return
     */
    ChatRoomAdminUserXref getChatRoomAdminUserXref(ChatRoom chatRoom, AdminUser adminUser);

    /**
     * 참여자 정보가 같은 채팅방이 존재하는지 체크한다.
     *
     * @param adminUser
     * @param receivers
     * @return 존재하면 반환한다.
     */
    ChatRoom checkExistChatRoom(AdminUser adminUser, List<Long> receivers);
}
