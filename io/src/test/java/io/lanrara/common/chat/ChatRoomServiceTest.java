/*
 * Tests the chat service end to end with fresh admin users made for each test, so room lists and
 * counts for those users start empty even in a shared database. Inputs are ChatInputForm objects
 * built by form, where a null room id asks for a new room and the varargs name the receivers.
 * Results come back as DTOs, and failures are reported inside ChatOperationResultDTO instead of
 * being thrown. The tests cover reading and unread counts, search, reuse of a room with the same
 * members, and the error types returned for bad input.
 */
package io.lanrara.common.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.chat.service.ChatRoomService;
import io.lanrara.common.chat.service.dto.ChatInputForm;
import io.lanrara.common.chat.service.dto.ChatMessageDTO;
import io.lanrara.common.chat.service.dto.ChatOperationResultDTO;
import io.lanrara.common.chat.service.dto.ChatRoomDTO;
import io.lanrara.common.chat.service.dto.ChatRoomListDTO;
import io.lanrara.common.chat.service.dto.ChatUserDTO;
import io.lanrara.common.chat.service.exception.ChatRoomErrorType;
import io.lanrara.common.jpa.PlatformEntityManager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The chat screens' service: an admin opens a room for others with a first message and posts
 * more, a receiver lists and reads them, and the read marker clears the unread count.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class ChatRoomServiceTest {

    @Resource(name = "rcmChatRoomService")
    private ChatRoomService chatRoomService;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Test
    public void receiverReadsTheRoomOpenedForThem() {
        // alice opens a room for bob with one message and then adds a second, which leaves bob
        // with two unread messages.
        AdminUser alice = adminUser();
        AdminUser bob = adminUser();
        ChatOperationResultDTO opened = chatRoomService.create(alice, form(null, "first", bob.getId()));
        Long roomId = opened.getMessage().getChatRoomId();
        ChatOperationResultDTO added = chatRoomService.addMessage(alice, form(roomId, "second"));
        assertFalse(added.isError());

        // bob sees one room with two new messages, and alice listed as its other member.
        ChatRoomListDTO rooms = chatRoomService.getChatRooms(bob, null, 10);
        assertEquals(1, rooms.getRooms().size());
        assertEquals(Integer.valueOf(2), rooms.getRooms().get(0).getNewMessageCount());
        assertEquals(alice.getId(), rooms.getRooms().get(0).getReceivers().get(0).getId());
        ChatRoomDTO room = chatRoomService.getChatMessages(bob, roomId, null, 10);
        // Messages come back newest first, and the newest is flagged as new for bob.
        assertEquals(Arrays.asList("second", "first"), contents(room.getMessages()));
        assertTrue(room.getMessages().get(0).getNewMessage());
        List<Long> userIds = chatRoomService.getAllUsers().stream().map(ChatUserDTO::getId).collect(Collectors.toList());
        assertTrue(userIds.containsAll(Arrays.asList(alice.getId(), bob.getId())));

        // Marking the newest message as read clears bob's count. alice sees 0 as well, because her
        // own messages do not count as new for her.
        chatRoomService.refreshChatRoomReader(bob, added.getMessage().getChatMessageId());

        assertEquals(Integer.valueOf(0), chatRoomService.getChatRooms(bob, null, 10).getRooms().get(0).getNewMessageCount());
        assertEquals(Integer.valueOf(0), chatRoomService.getChatRooms(alice, null, 10).getRooms().get(0).getNewMessageCount());
    }

    @Test
    public void searchingAllListsEachOwnMessageOnce() {
        AdminUser alice = adminUser();
        AdminUser bob = adminUser();
        AdminUser carol = adminUser();
        // A room with two receivers. Searching all, with true, as alice for "first" must return
        // that message once, not once for each receiver.
        chatRoomService.create(alice, form(null, "first", bob.getId(), carol.getId()));

        assertEquals(Arrays.asList("first"), contents(chatRoomService.getSearchChatMessages(alice, null, 10, "first", true).getMessages()));
    }

    @Test
    public void roomWithTheSameMembersIsReused() {
        AdminUser alice = adminUser();
        AdminUser bob = adminUser();
        Long roomId = chatRoomService.create(alice, form(null, "first", bob.getId())).getMessage().getChatRoomId();

        // bob opening a room for alice lands in the same room because the member set matches, and
        // no second room appears.
        assertEquals(roomId, chatRoomService.create(bob, form(null, "again", alice.getId())).getMessage().getChatRoomId());
        assertEquals(1, chatRoomService.getChatRooms(bob, null, 10).getRooms().size());
    }

    @Test
    public void errorsComeBackInTheResult() {
        AdminUser alice = adminUser();
        AdminUser bob = adminUser();
        AdminUser carol = adminUser();
        // An empty receiver list is reported in the result as NO_RECEIVERS with status 400, not
        // thrown.
        ChatOperationResultDTO noReceivers = chatRoomService.create(alice, form(null, "first"));
        assertTrue(noReceivers.isError());
        assertEquals(ChatRoomErrorType.NO_RECEIVERS.getType(), noReceivers.getError().getMessage());
        assertEquals(400, noReceivers.getError().getStatus());

        Long roomId = chatRoomService.create(alice, form(null, "first", bob.getId())).getMessage().getChatRoomId();
        // carol is not a member, so her post gives NO_READER; a whitespace-only message from a
        // member gives NO_CONTENTS.
        ChatOperationResultDTO outsider = chatRoomService.addMessage(carol, form(roomId, "hello"));
        assertEquals(ChatRoomErrorType.NO_READER.getType(), outsider.getError().getMessage());
        assertEquals(ChatRoomErrorType.NO_CONTENTS.getType(), chatRoomService.addMessage(bob, form(roomId, " ")).getError().getMessage());
    }

    private ChatInputForm form(Long roomId, String contents, Long... receivers) {
        ChatInputForm form = new ChatInputForm();
        form.setChatRoomId(roomId);
        form.setContents(contents);
        // The varargs become the receiver list; with none given, the list is empty.
        form.setReceivers(Arrays.asList(receivers));
        return form;
    }

    private List<String> contents(List<ChatMessageDTO> messages) {
        return messages.stream().map(ChatMessageDTO::getContents).collect(Collectors.toList());
    }

    /**
     * Created through the entity manager, so the test class does not load the entity class before
     * the program transforms it.
     */
    private AdminUser adminUser() {
        // The instance comes from the entity manager and is committed in its own transaction, so
        // the service calls that follow can load the user.
        AdminUser adminUser = em.create(AdminUser.class);
        return new TransactionTemplate(transactionManager).execute(status -> em.save(adminUser, true));
    }
}
