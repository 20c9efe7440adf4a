/*
 * Spring service `rcmChatService`, which forwards most calls to `ChatDao` and narrows its `Long`
 * counts to `int`. Saves, removes and read-position updates run in transactions on
 * `rcmTransactionManager`. Read state lives in one `ChatRoomAdminUserXref` per user and room,
 * holding the last read message id. The unread count, new-message check, read permission and
 * refresh methods all look up that row. `checkExistChatRoom` takes candidate rooms from the DAO
 * and keeps the first whose participants exactly equal the requester plus the receivers.
 */
package io.lanrara.common.chat.service;

import io.lanrara.common.chat.dao.ChatDao;
import io.lanrara.common.chat.domain.ChatMessage;
import io.lanrara.common.chat.domain.ChatRoom;
import io.lanrara.common.chat.domain.ChatRoomAdminUserXref;
import io.lanrara.common.chat.service.dto.ChatQueryDTO;
import io.lanrara.common.chat.service.type.ChatQueryType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmChatService")
public class ChatServiceImpl implements ChatService {

    /**
     * The single DAO, injected by bean name, that every method here delegates to.
     */
    @Resource(name = "rcmChatDao")
    protected ChatDao chatDao;

    @Override
    public List<ChatRoom> getChatRooms(ChatQueryDTO chatQuery) {
        return chatDao.getChatRooms(chatQuery);
    }

    @Override
    public List<ChatMessage> getChatMessages(ChatQueryDTO chatQuery) {
        return chatDao.getChatMessages(chatQuery);
    }

    @Override
    public List<ChatMessage> getSearchChatMessages(ChatQueryDTO chatQuery) {
        // `StringUtils.isEmpty` is true for both null and an empty term, so no DAO query runs and
        // a new empty list comes back.
        if (StringUtils.isEmpty(chatQuery.getSearchTerm())) {
            return new ArrayList<>();
        }
        // Changes the caller's `chatQuery` in place, then reuses the plain message query. The
        // caller sees the `MESSAGE` type afterwards.
        chatQuery.setChatQueryType(ChatQueryType.MESSAGE);
        return chatDao.getChatMessages(chatQuery);
    }

    @Transactional(value = "rcmTransactionManager")
    @Override
    public ChatMessage save(ChatMessage chatMessage) {
        return chatDao.save(chatMessage);
    }

    @Transactional(value = "rcmTransactionManager")
    @Override
    public ChatRoom save(ChatRoom chatRoom) {
        return chatDao.save(chatRoom);
    }

    @Override
    public ChatRoom createChatRoom() {
        return chatDao.createChatRoom();
    }

    @Override
    public ChatMessage createChatMessage() {
        return chatDao.createChatMessage();
    }

    @Override
    public ChatRoomAdminUserXref createChatRoomAdminUserXref() {
        return chatDao.createChatRoomAdminUserXref();
    }


    @Transactional("rcmTransactionManager")
    @Override
    public void remove(ChatMessage chatMessage) {
        chatDao.remove(chatMessage);
    }

    @Transactional("rcmTransactionManager")
    @Override
    public void remove(ChatRoom chatRoom) {
        chatDao.remove(chatRoom);
    }

    @Override
    public int getChatMessagesCount(Long chatRoomId, Long lastReadMessageId) {
        Long count = chatDao.getChatMessagesCount(chatRoomId, lastReadMessageId);
        // `intValue` keeps only the low 32 bits, so a count above `Integer.MAX_VALUE` would wrap.
        return count.intValue();
    }

    @Override
    public ChatMessage getLatestChatMessage(Long chatRoomId) {
        // The flag picks the end of the room's history: false here for the newest message, true in
        // `getOldestChatMessage` for the oldest.
        return chatDao.getSingleChatMessage(chatRoomId, false);
    }

    @Override
    public ChatMessage getOldestChatMessage(Long chatRoomId) {
        return chatDao.getSingleChatMessage(chatRoomId, true);
    }

    @Override
    public Integer getTotalCountChatRooms(Long adminUserId, Long lastReadChatRoomId) {
        Long count = chatDao.getTotalCountChatRooms(adminUserId, lastReadChatRoomId);
        return count.intValue();
    }

    @Override
    public Integer getSearchChatMessageCount(Long adminUserId, String searchTerm, Long lastReadChatMessageId) {
        Long count = chatDao.getTotalCountChatMessages(adminUserId, searchTerm, lastReadChatMessageId);
        return count.intValue();
    }

    @Override
    public int getUnreadMessageCount(Long adminUserId, ChatRoom chatRoom) {
        // The user must belong to the room. The xref is dereferenced without a null check, so a
        // non-member causes a `NullPointerException`.
        ChatRoomAdminUserXref reader = chatDao.findChatRoomAdminUserXref(adminUserId, chatRoom.getId());
        Long lastReadMessageId = reader.getLastReadMessageId();
        if (lastReadMessageId == null) {
            return getChatMessagesCount(chatRoom.getId(), null);
        }
        return getChatMessagesCount(chatRoom.getId(), lastReadMessageId);
    }

    @Override
    public boolean isNewMessage(Long adminUserId, ChatMessage chatMessage) {
        ChatRoomAdminUserXref reader = chatDao.findChatRoomAdminUserXref(adminUserId, chatMessage.getChatRoom().getId());
        Long lastReadMessageId = reader.getLastReadMessageId();
        // A user who has no recorded last-read id treats every message in the room as new.
        if (lastReadMessageId == null)
            return true;
        else
            return lastReadMessageId.intValue() < chatMessage.getId().intValue();
    }

    @Override
    public ChatMessage findChatMessage(Long chatMessageId) {
        return chatDao.findChatMessage(chatMessageId);
    }

    @Override
    public boolean isAbleRead(AdminUser adminUser, ChatMessage chatMessage) {
        ChatRoomAdminUserXref reader = chatDao.findChatRoomAdminUserXref(adminUser.getId(), chatMessage.getChatRoom().getId());
        // Read permission is just membership: an xref row must exist for this user and this
        // message's room.
        return reader != null;
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void refreshChatRoomAdminUserXref(AdminUser adminUser, ChatMessage chatMessage) {
        ChatRoomAdminUserXref reader = chatDao.findChatRoomAdminUserXref(adminUser.getId(), chatMessage.getChatRoom().getId());
        // Non-members are ignored silently. The stored id is overwritten, not maxed, so refreshing
        // with message 30 after 50 was read sets it back to 30.
        if (reader != null) {
            reader.setLastReadMessageId(chatMessage.getId());
            chatDao.save(reader);
        }
    }

    @Override
    public ChatRoom findChatRoomById(Long chatRoomId) {
        return chatDao.findChatRoomById(chatRoomId);
    }

    @Override
    public Integer getPreviousCountChatRooms(Long adminUserId, Long lastReadChatRoomId) {
        Long count = chatDao.getPreviousCountChatRooms(adminUserId, lastReadChatRoomId);
        return count.intValue();
    }

    @Override
    public ChatRoomAdminUserXref getChatRoomAdminUserXref(ChatRoom chatRoom, AdminUser adminUser) {
        ChatRoomAdminUserXref reader = chatDao.findChatRoomAdminUserXref(adminUser.getId(), chatRoom.getId());
        return reader;
    }

    @Override
    public ChatRoom checkExistChatRoom(AdminUser adminUser, List<Long> receivers) {
        // The set removes duplicate receivers and adds the requester once. For example, receivers
        // [7, 7, 9] with requester 3 become {3, 7, 9}.
        Set<Long> newReceivers = new HashSet<>(receivers);
        newReceivers.add(adminUser.getId());
        List<ChatRoom> chatRooms = chatDao.getExistChatRooms(newReceivers);
        if(CollectionUtils.isEmpty(chatRooms)) {
            return null;
        }
        for(ChatRoom room : chatRooms) {
            List<ChatRoomAdminUserXref> xrefs = room.getChatRoomAdminUserXrefs();
            // Equal size plus `containsAll` demands an exact participant match when joiners are
            // distinct. A room of {3, 7, 9} matches, but {3, 7, 9, 12} fails the size test.
            if(xrefs.size() == newReceivers.size()) {
                Set<Long> roomReceivers = room.getChatRoomAdminUserXrefs().stream().map(xref -> xref.getJoiner().getId()).collect(Collectors.toSet());
                if(roomReceivers.containsAll(newReceivers)) {
                    // Returns the first match in the order the DAO listed the rooms.
                    return room;
                }
            }
        }
        // Null means no candidate room had exactly this set of participants.
        return null;
    }
}
