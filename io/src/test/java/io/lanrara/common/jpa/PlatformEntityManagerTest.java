/*
 * Integration tests that create rows through the cached item and chat services, then query or
 * version them through the platform entity manager. The list test uses a random key prefix, so its
 * START_WITH condition filters out rows that other tests leave behind. The refresh test keeps its
 * save, in-memory change and refresh inside one transaction, so all three share one persistence
 * context.
 */
package io.lanrara.common.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.service.CachedItemService;
import io.lanrara.common.chat.domain.ChatRoom;
import io.lanrara.common.chat.domain.ChatRoomImpl;
import io.lanrara.common.chat.service.ChatService;
import io.lanrara.common.jpa.query.dto.QueryConditionDTO;
import io.lanrara.common.jpa.query.type.QueryConditionType;
import io.lanrara.common.web.response.SortField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.dalnovan.common.persistence.transaction.EntityRefresher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The platform entity manager lists an entity by its interface under AND-joined conditions, sorted
 * and limited, and gives a class a version code that moves when one of its rows is saved; the
 * entity refresher reloads an entity's stored state.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class PlatformEntityManagerTest {

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Resource(name = "rcmCachedItemService")
    private CachedItemService cachedItemService;

    @Resource(name = "rcmChatService")
    private ChatService chatService;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Test
    public void listIsFilteredSortedAndLimited() {
        String prefix = UUID.randomUUID().toString();
        cachedItemService.persist(prefix + "-a");
        CacheNode b = cachedItemService.persist(prefix + "-b");
        cachedItemService.persist(prefix + "-c");
        // Both conditions must hold. The key must start with the prefix, and the id range starts
        // at b's id with a null upper end. That keeps b and c and drops a, the row saved before b.
        List<QueryConditionDTO> conditions = Arrays.asList(
                new QueryConditionDTO(QueryConditionType.START_WITH, "nodeKey", Collections.singletonList(prefix)),
                new QueryConditionDTO(QueryConditionType.HASRANGE, "id", Arrays.asList(b.getId(), null)));
        // The false flag sorts nodeKey in descending order, so "-c" comes before "-b".
        List<SortField> sort = Collections.singletonList(new SortField("nodeKey", false));

        assertEquals(Arrays.asList(prefix + "-c", prefix + "-b"), nodeKeys(em.getList(CacheNode.class, conditions, sort, null)));
        // A limit of 1 keeps only the first row after sorting, which is "-c".
        assertEquals(Collections.singletonList(prefix + "-c"), nodeKeys(em.getList(CacheNode.class, conditions, sort, 1)));
    }

    @Test
    public void versionCodeChangesWhenARowIsAddedOrUpdated() {
        // The code is read three times: before the insert, after it, and after the update. Each
        // change must move it.
        String initial = em.getVersionCode(ChatRoomImpl.class);
        ChatRoom room = chatService.createChatRoom();
        room.setRoomName("Before");
        room = chatService.save(room);
        String added = em.getVersionCode(ChatRoomImpl.class);
        room.setRoomName("After");
        chatService.save(room);

        assertNotEquals(initial, added);
        assertNotEquals(added, em.getVersionCode(ChatRoomImpl.class));
    }

    @Test
    public void refresherReloadsAnEntityFromTheDatabase() {
        String name = new TransactionTemplate(transactionManager).execute(status -> {
            ChatRoom room = chatService.createChatRoom();
            room.setRoomName("Stored");
            em.save(room, true);
            room.setRoomName("Changed");
            // The unsaved "Changed" name is replaced by the stored "Stored" when the entity is
            // reloaded.
            EntityRefresher.refresh(room);
            return room.getRoomName();
        });

        assertEquals("Stored", name);
    }

    private List<String> nodeKeys(List<CacheNode> nodes) {
        return nodes.stream().map(CacheNode::getNodeKey).collect(Collectors.toList());
    }
}
