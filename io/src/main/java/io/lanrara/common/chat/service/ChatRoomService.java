/*
 * Declares the chat operations offered to the admin tool, each returning DTOs rather than
 * entities. The actions are listing rooms, paging a room's messages, fetching sent messages,
 * searching messages, creating a room or posting a message from a `ChatInputForm`, listing every
 * chat user, and recording how far a user has read. All but `getAllUsers` take the acting
 * `AdminUser`.
 */
package io.lanrara.common.chat.service;

import io.lanrara.common.chat.service.dto.ChatInputForm;
import io.lanrara.common.chat.service.dto.ChatOperationResultDTO;
import io.lanrara.common.chat.service.dto.ChatRoomDTO;
import io.lanrara.common.chat.service.dto.ChatRoomListDTO;
import io.lanrara.common.chat.service.dto.ChatSearchResultDTO;
import io.lanrara.common.chat.service.dto.ChatUserDTO;

import java.util.List;

import org.dalnovan.openadmin.server.security.domain.AdminUser;

public interface ChatRoomService {

    public ChatRoomListDTO getChatRooms(AdminUser adminUser, Long roomId, Integer searchSize
    );


    public ChatRoomDTO getChatMessages(AdminUser adminUser, Long chatRoomId, Long chatMessageId, Integer searchSize
    );


    public ChatSearchResultDTO getSendMessages(AdminUser adminUser, Long chatRoomId, Integer searchSize
    );


    public ChatSearchResultDTO getSearchChatMessages(AdminUser adminUser, Long messageId, Integer searchSize, String searchText, Boolean searchAll
    );


    public ChatOperationResultDTO create(AdminUser adminUser, ChatInputForm chatInputForm
    );


    public ChatOperationResultDTO addMessage(AdminUser adminUser, ChatInputForm chatInputForm
    );


    public List<ChatUserDTO> getAllUsers();

    void refreshChatRoomReader(AdminUser adminUser, Long lastReadMessageId);
}
