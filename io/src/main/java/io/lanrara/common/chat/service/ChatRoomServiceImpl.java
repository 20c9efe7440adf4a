/*
 * Turns an admin user's chat requests into calls on rcmChatService and maps the returned rooms and
 * messages into DTOs for that user. Paging works by cursor: query() carries the last id of the
 * previous page, and each result hands back the id of its own last entry as the next cursor.
 * findRoom() and check() enforce room membership and input rules by throwing ChatRoomException.
 * getChatMessages, create and addMessage catch it and put its error on the result. post() saves a
 * message and then moves the writer's read marker, so sending counts as reading.
 */
package io.lanrara.common.chat.service;

import io.lanrara.common.chat.domain.ChatMessage;
import io.lanrara.common.chat.domain.ChatRoom;
import io.lanrara.common.chat.domain.ChatRoomAdminUserXref;
import io.lanrara.common.chat.service.dto.ChatInputForm;
import io.lanrara.common.chat.service.dto.ChatMessageDTO;
import io.lanrara.common.chat.service.dto.ChatOperationResultDTO;
import io.lanrara.common.chat.service.dto.ChatQueryDTO;
import io.lanrara.common.chat.service.dto.ChatRoomDTO;
import io.lanrara.common.chat.service.dto.ChatRoomListDTO;
import io.lanrara.common.chat.service.dto.ChatSearchResultDTO;
import io.lanrara.common.chat.service.dto.ChatUserDTO;
import io.lanrara.common.chat.service.exception.ChatRoomErrorType;
import io.lanrara.common.chat.service.exception.ChatRoomException;
import io.lanrara.common.chat.service.type.ChatRoomType;
import io.lanrara.common.jpa.PlatformEntityManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.dalnovan.openadmin.server.security.domain.AdminUserImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The chat screens' operations over rcmChatService. Those on rooms and messages run in one
 * transaction each, so the rooms' members and the messages' writers load lazily into the DTOs.
 */
@Service("rcmChatRoomService")
public class ChatRoomServiceImpl implements ChatRoomService {

    /**
     * Loads, counts, creates and saves rooms, messages and the per-member read markers; this class
     * holds no chat state of its own.
     */
    @Resource(name = "rcmChatService")
    protected ChatService chatService;

    /**
     * Used only to load admin users: every user in getAllUsers and each new member by id in
     * openRoom.
     */
    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    /**
     * Lists the rooms the user joined below the room id roomId, newest first. The counters number
     * the rooms of this page among all of the user's rooms.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public ChatRoomListDTO getChatRooms(AdminUser adminUser, Long roomId, Integer searchSize) {
        ChatQueryDTO query = query(adminUser, roomId, searchSize);
        ChatRoomListDTO result = new ChatRoomListDTO();
        for (ChatRoom room : chatService.getChatRooms(query)) {
            result.getRooms().add(roomDTO(adminUser, room));
        }
        int totalCount = chatService.getTotalCountChatRooms(adminUser.getId(), null);
        // Rooms ahead of this page: for example, a total of 30 and a second count of 20 give
        // previousCount 10; a first page (roomId null) gives 0.
        int previousCount = roomId == null ? 0 : totalCount - chatService.getTotalCountChatRooms(adminUser.getId(), roomId);
        result.setPageSize(query.getPageSize());
        // The id of the page's last room is the cursor for the next call, or null when the page is
        // empty.
        result.setLastId(result.getRooms().isEmpty() ? null : result.getRooms().get(result.getRooms().size() - 1).getChatRoomId());
        result.setTotalCount(totalCount);
        result.setPreviousCount(previousCount);
        result.setStartNumber(previousCount + 1);
        result.setEndNumber(previousCount + result.getRooms().size());
        // Continuing the example, a page of 10 rooms numbers 11 to 20, and hasNext holds since 20
        // < 30.
        result.setHasNext(result.getEndNumber() < totalCount);
        return result;
    }

    /**
     * A page of a room's messages below chatMessageId, newest first, for a member of the room.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public ChatRoomDTO getChatMessages(AdminUser adminUser, Long chatRoomId, Long chatMessageId, Integer searchSize) {
        try {
            // findRoom throws NO_ROOM_ID or NO_READER before any message is read; the catch below
            // turns either into an error-only DTO.
            ChatRoomDTO result = roomDTO(adminUser, findRoom(adminUser, chatRoomId));
            // No user id goes into the query; the room id set next selects the messages.
            ChatQueryDTO query = query(null, chatMessageId, searchSize);
            query.setChatRoomId(chatRoomId);
            result.setMessages(messageDTOs(adminUser, chatService.getChatMessages(query)));
            result.setPageSize(query.getPageSize());
            result.setTotalCount(chatService.getChatMessagesCount(chatRoomId, null));
            if (!result.getMessages().isEmpty()) {
                result.setLastId(result.getMessages().get(result.getMessages().size() - 1).getChatMessageId());
                // A smaller id is treated as older: more pages remain while the room's oldest
                // message id is below the last id shown.
                result.setHasNext(chatService.getOldestChatMessage(chatRoomId).getId() < result.getLastId());
            }
            return result;
        } catch (ChatRoomException e) {
            ChatRoomDTO result = new ChatRoomDTO();
            result.setError(e.getError());
            return result;
        }
    }

    /**
     * The messages the user wrote, in the given room or in any room when chatRoomId is null.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public ChatSearchResultDTO getSendMessages(AdminUser adminUser, Long chatRoomId, Integer searchSize) {
        // The query starts without a cursor.
        ChatQueryDTO query = query(adminUser, null, searchSize);
        query.setChatRoomId(chatRoomId);
        query.setReceive(false);
        return searchResult(adminUser, query, chatService.getChatMessages(query));
    }

    /**
     * Searches the messages of the rooms the user joined; searchAll adds the messages the user
     * wrote. The total counts the matches from messageId on.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public ChatSearchResultDTO getSearchChatMessages(AdminUser adminUser, Long messageId, Integer searchSize, String searchText, Boolean searchAll) {
        ChatQueryDTO query = query(adminUser, messageId, searchSize);
        query.setSearchTerm(searchText);
        // Only TRUE clears receive; null or FALSE leave it as ChatQueryDTO sets it.
        if (Boolean.TRUE.equals(searchAll)) {
            query.setReceive(null);
        }
        ChatSearchResultDTO result = searchResult(adminUser, query, chatService.getSearchChatMessages(query));
        result.setSearchTerm(searchText);
        // With null or empty search text, totalCount and hasNext keep the DTO's defaults.
        if (StringUtils.isNotEmpty(searchText)) {
            result.setTotalCount(chatService.getSearchChatMessageCount(adminUser.getId(), searchText, messageId));
            // For example, 25 matches and a page of 10 messages give hasNext true.
            result.setHasNext(result.getTotalCount() > result.getMessages().size());
        }
        return result;
    }

    /**
     * Posts the first message to the room whose members are exactly the user and the receivers,
     * opening that room when there is none yet.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public ChatOperationResultDTO create(AdminUser adminUser, ChatInputForm chatInputForm) {
        ChatOperationResultDTO result = new ChatOperationResultDTO();
        try {
            // A failed check throws ChatRoomException, which the catch below stores as the
            // result's error instead of a message.
            check(adminUser != null, ChatRoomErrorType.NO_ADMIN_USER);
            // isNotEmpty also rejects a null receiver list.
            check(CollectionUtils.isNotEmpty(chatInputForm.getReceivers()), ChatRoomErrorType.NO_RECEIVERS);
            ChatRoom room = chatService.checkExistChatRoom(adminUser, chatInputForm.getReceivers());
            if (room == null) {
                room = openRoom(adminUser, chatInputForm.getReceivers());
            }
            // The contents are checked inside post, after the room has been found or opened.
            result.setMessage(post(adminUser, room, chatInputForm));
        } catch (ChatRoomException e) {
            result.setError(e.getError());
        }
        return result;
    }

    /**
     * Posts to the room named by the form's chatRoomId, after findRoom has confirmed the user is a
     * member.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public ChatOperationResultDTO addMessage(AdminUser adminUser, ChatInputForm chatInputForm) {
        ChatOperationResultDTO result = new ChatOperationResultDTO();
        try {
            check(adminUser != null, ChatRoomErrorType.NO_ADMIN_USER);
            result.setMessage(post(adminUser, findRoom(adminUser, chatInputForm.getChatRoomId()), chatInputForm));
        } catch (ChatRoomException e) {
            result.setError(e.getError());
        }
        return result;
    }

    /**
     * Not transactional and unfiltered; each ChatUserDTO copies only the user's id and name.
     */
    @Override
    public List<ChatUserDTO> getAllUsers() {
        List<AdminUser> adminUsers = em.getList(AdminUser.class, null, null, null);
        return adminUsers.stream().map(ChatUserDTO::new).collect(Collectors.toList());
    }

    /**
     * Moves the user's read marker of the message's room to the message; an unknown message or a
     * user outside its room changes nothing.
     */
    @Override
    @Transactional("rcmTransactionManager")
    public void refreshChatRoomReader(AdminUser adminUser, Long lastReadMessageId) {
        ChatMessage message = chatService.findChatMessage(lastReadMessageId);
        if (message != null) {
            chatService.refreshChatRoomAdminUserXref(adminUser, message);
        }
    }

    /**
     * Shared guard of this class: it converts a false condition into ChatRoomException carrying
     * the given error type.
     */
    protected void check(boolean condition, ChatRoomErrorType errorType) {
        if (!condition) {
            throw new ChatRoomException(errorType);
        }
    }

    /**
     * A null room id fails with NO_ROOM_ID without a lookup; a room the user has no membership row
     * in fails with NO_READER.
     */
    protected ChatRoom findRoom(AdminUser adminUser, Long chatRoomId) {
        ChatRoom room = chatRoomId == null ? null : chatService.findChatRoomById(chatRoomId);
        check(room != null, ChatRoomErrorType.NO_ROOM_ID);
        check(chatService.getChatRoomAdminUserXref(room, adminUser) != null, ChatRoomErrorType.NO_READER);
        return room;
    }

    /**
     * The room takes the user as owner and, with the receivers, as members, and their names as
     * its name.
     */
    protected ChatRoom openRoom(AdminUser adminUser, List<Long> receivers) {
        ChatRoom room = chatService.createChatRoom();
        room.setOwner(adminUser);
        room.setChatRoomType(ChatRoomType.NORMAL);
        // The insertion-ordered set puts the owner first and drops repeated ids. For example,
        // owner 7 and receivers [7, 3, 3] give members 7 and 3, in that order.
        Set<Long> memberIds = new LinkedHashSet<>();
        memberIds.add(adminUser.getId());
        memberIds.addAll(receivers);
        List<String> names = new ArrayList<>();
        for (Long memberId : memberIds) {
            AdminUser member = em.find(AdminUserImpl.class, memberId);
            // An unknown member id stops the loop before the room is saved.
            check(member != null, ChatRoomErrorType.NO_RECEIVERS);
            ChatRoomAdminUserXref xref = chatService.createChatRoomAdminUserXref();
            xref.setChatRoom(room);
            xref.setJoiner(member);
            // The opening user is recorded as inviter for every member, themselves included.
            xref.setInviter(adminUser);
            room.getChatRoomAdminUserXrefs().add(xref);
            names.add(member.getName());
        }
        room.setRoomName(String.join(", ", names));
        // The saved room that save returns is the one used from here on.
        return chatService.save(room);
    }

    /**
     * The writer has read the room up to the message they post.
     */
    protected ChatMessageDTO post(AdminUser adminUser, ChatRoom room, ChatInputForm chatInputForm) {
        check(StringUtils.isNotBlank(chatInputForm.getContents()), ChatRoomErrorType.NO_CONTENTS);
        ChatMessage message = chatService.createChatMessage();
        message.setChatRoom(room);
        message.setWriter(adminUser);
        message.setTitle(chatInputForm.getTitle());
        message.setMessage(chatInputForm.getContents());
        // The saved message is kept because the read marker and the DTO below use it.
        message = chatService.save(message);
        // Must follow the save, so the marker points at a persisted message.
        chatService.refreshChatRoomAdminUserXref(adminUser, message);
        return messageDTO(adminUser, message);
    }

    /**
     * A null user gives a null user id; lastId and pageSize pass through unchanged, nulls
     * included.
     */
    protected ChatQueryDTO query(AdminUser adminUser, Long lastId, Integer pageSize) {
        ChatQueryDTO query = new ChatQueryDTO();
        query.setAdminUserId(adminUser == null ? null : adminUser.getId());
        query.setLastId(lastId);
        query.setPageSize(pageSize);
        return query;
    }

    /**
     * lastId is read from the entity list, which is in the same order as the mapped DTOs.
     */
    protected ChatSearchResultDTO searchResult(AdminUser adminUser, ChatQueryDTO query, List<ChatMessage> messages) {
        ChatSearchResultDTO result = new ChatSearchResultDTO();
        result.setMessages(messageDTOs(adminUser, messages));
        result.setPageSize(query.getPageSize());
        if (!messages.isEmpty()) {
            result.setLastId(messages.get(messages.size() - 1).getId());
        }
        return result;
    }

    /**
     * The receivers are the room's other members; the unread count runs from the user's read
     * marker.
     */
    protected ChatRoomDTO roomDTO(AdminUser adminUser, ChatRoom room) {
        ChatRoomDTO dto = new ChatRoomDTO();
        dto.setChatRoomId(room.getId());
        dto.setRoomName(room.getRoomName());
        for (ChatRoomAdminUserXref xref : room.getChatRoomAdminUserXrefs()) {
            // Ids are Long, so they are compared with equals; the user's own membership is left
            // out of the receivers.
            if (!xref.getJoiner().getId().equals(adminUser.getId())) {
                dto.getReceivers().add(new ChatUserDTO(xref.getJoiner()));
            }
        }
        // A room without messages has no latest message, so lastDate and lastSender stay unset.
        ChatMessage latest = chatService.getLatestChatMessage(room.getId());
        if (latest != null) {
            dto.setLastDate(latest.getCreatedAt());
            dto.setLastSender(new ChatUserDTO(latest.getWriter()));
        }
        dto.setNewMessageCount(chatService.getUnreadMessageCount(adminUser.getId(), room));
        dto.setNewMessage(dto.getNewMessageCount() > 0);
        return dto;
    }

    protected List<ChatMessageDTO> messageDTOs(AdminUser adminUser, List<ChatMessage> messages) {
        return messages.stream().map(message -> messageDTO(adminUser, message)).collect(Collectors.toList());
    }

    /**
     * Builds one message view for the given user: owned marks the user's own messages, and
     * newMessage comes from the chat service for that user.
     */
    protected ChatMessageDTO messageDTO(AdminUser adminUser, ChatMessage message) {
        ChatMessageDTO dto = new ChatMessageDTO();
        dto.setChatRoomId(message.getChatRoom().getId());
        dto.setChatMessageId(message.getId());
        dto.setCreatedAt(message.getCreatedAt());
        dto.setTitle(message.getTitle());
        dto.setContents(message.getMessage());
        dto.setSender(new ChatUserDTO(message.getWriter()));
        dto.setOwned(message.getWriter().getId().equals(adminUser.getId()));
        dto.setNewMessage(chatService.isNewMessage(adminUser.getId(), message));
        return dto;
    }
}
