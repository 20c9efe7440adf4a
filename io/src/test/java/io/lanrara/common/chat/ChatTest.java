/*
 * Spring Boot integration tests that make real admin users, rooms and messages, then check the
 * chat service's counting, read-marker and room-lookup queries against the stored rows. The
 * helpers have to run in order: adminUser stores each user first, room then saves the room with
 * one membership xref per joiner, and message needs that saved room. Each test makes its own fresh
 * users, so per-user results are not affected by rows that other tests leave behind. One example
 * is bob belonging to exactly one room.
 */
package io.lanrara.common.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.chat.domain.ChatMessage;
import io.lanrara.common.chat.domain.ChatRoom;
import io.lanrara.common.chat.domain.ChatRoomAdminUserXref;
import io.lanrara.common.chat.service.ChatService;
import io.lanrara.common.jpa.PlatformEntityManager;

import java.util.Arrays;
import java.util.Collections;

import javax.annotation.Resource;

import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Admins chat in rooms they joined: messages are counted per room, the read marker tells new
 * messages from read ones, and a room is found again by its exact members.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class ChatTest {

    @Resource(name = "rcmChatService")
    private ChatService chatService;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    /**
     * Wraps the user saves and the lazy member check in their own transactions, since the test
     * methods themselves run outside any transaction.
     */
    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Test
    public void messagesOfARoomAreCountedForItsMembers() {
        AdminUser alice = adminUser();
        AdminUser bob = adminUser();
        // Alice is the owner and is also passed as a joiner, so the room ends up with two member
        // xrefs: alice and bob.
        ChatRoom room = room(alice, alice, bob);
        message(room, alice, "first");
        ChatMessage latest = message(room, alice, "second");

        assertEquals(2, chatService.getChatMessagesCount(room.getId(), null));
        // Bob was created in this test and joined only this room, so his room count is exactly
        // one.
        assertEquals(Integer.valueOf(1), chatService.getTotalCountChatRooms(bob.getId(), null));
        assertEquals(latest.getId(), chatService.getLatestChatMessage(room.getId()).getId());
        // Bob has no read marker in this room yet, so both of alice's messages count as unread for
        // him.
        assertEquals(2, chatService.getUnreadMessageCount(bob.getId(), room));
    }

    @Test
    public void readMarkerSeparatesNewMessagesFromReadOnes() {
        AdminUser alice = adminUser();
        AdminUser bob = adminUser();
        ChatRoom room = room(alice, alice, bob);
        ChatMessage read = message(room, alice, "read");
        ChatMessage unread = message(room, alice, "unread");

        // Sets bob's marker at the first message, so only the later message is left unread: 2
        // messages minus 1 read gives 1.
        chatService.refreshChatRoomAdminUserXref(bob, read);

        assertEquals(1, chatService.getUnreadMessageCount(bob.getId(), room));
        assertFalse(chatService.isNewMessage(bob.getId(), read));
        assertTrue(chatService.isNewMessage(bob.getId(), unread));
    }

    @Test
    public void roomIsFoundOnlyByItsExactMembers() {
        AdminUser alice = adminUser();
        AdminUser bob = adminUser();
        AdminUser carol = adminUser();
        // The room has three joiners: alice, bob and carol.
        ChatRoom room = room(alice, alice, bob, carol);
        // The check reads the rooms' members lazily, so it runs in an open persistence context,
        // as a web request's open-in-view gives it.
        TransactionTemplate request = new TransactionTemplate(transactionManager);

        // Asked by alice with bob and carol, the members match the room's three joiners, so its id
        // comes back. Asked with bob alone, carol is missing, so no room matches and null comes
        // back.
        assertEquals(room.getId(), request.execute(status ->
                chatService.checkExistChatRoom(alice, Arrays.asList(bob.getId(), carol.getId())).getId()));
        assertNull(request.execute(status -> chatService.checkExistChatRoom(alice, Collections.singletonList(bob.getId()))));
    }

    /**
     * Created through the entity manager, so the test class does not load the entity class before
     * the program transforms it.
     */
    private AdminUser adminUser() {
        AdminUser adminUser = em.create(AdminUser.class);
        // Runs the save in its own transaction, so the user row is committed before any later
        // service call refers to it.
        return new TransactionTemplate(transactionManager).execute(status -> em.save(adminUser, true));
    }

    /**
     * Every joiner gets an xref with the owner as inviter. The xrefs are added to the room's
     * collection before the single save, so the room and its memberships are stored together.
     */
    private ChatRoom room(AdminUser owner, AdminUser... joiners) {
        ChatRoom room = chatService.createChatRoom();
        room.setRoomName("Room");
        room.setOwner(owner);
        for (AdminUser joiner : joiners) {
            ChatRoomAdminUserXref xref = chatService.createChatRoomAdminUserXref();
            xref.setChatRoom(room);
            xref.setJoiner(joiner);
            xref.setInviter(owner);
            room.getChatRoomAdminUserXrefs().add(xref);
        }
        return chatService.save(room);
    }

    /**
     * Each call saves one message, so the order of calls sets which message is the latest one.
     */
    private ChatMessage message(ChatRoom room, AdminUser writer, String text) {
        ChatMessage message = chatService.createChatMessage();
        message.setChatRoom(room);
        message.setWriter(writer);
        message.setMessage(text);
        return chatService.save(message);
    }
}
