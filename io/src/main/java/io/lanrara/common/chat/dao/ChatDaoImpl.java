/*
 * Spring repository that reads and writes chat rooms, chat messages and the cross-reference rows
 * linking users to rooms, all through the injected PlatformEntityManager. Each query method
 * follows the same pattern: it collects predicates in a list, passes them to where() so they are
 * ANDed together, marks the query cacheable in the "rcmAdminChatQuery" region, and then reads a
 * page, a count or a single element. The list methods page by id: results come in descending id
 * order, and lastId keeps only ids below it. To fetch the next page, a caller passes the smallest
 * id of the previous page.
 */
package io.lanrara.common.chat.dao;

import io.lanrara.common.chat.domain.ChatMessage;
import io.lanrara.common.chat.domain.ChatMessageImpl;
import io.lanrara.common.chat.domain.ChatRoom;
import io.lanrara.common.chat.domain.ChatRoomAdminUserXref;
import io.lanrara.common.chat.domain.ChatRoomAdminUserXrefImpl;
import io.lanrara.common.chat.domain.ChatRoomImpl;
import io.lanrara.common.chat.service.dto.ChatQueryDTO;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository("rcmChatDao")
public class ChatDaoImpl implements ChatDao {

    /**
     * Injected by bean name and used by every method. Queries, saves, removals, lookups and
     * instance creation all go through it.
     */
    @Resource(name="platformEntityManager")
    protected PlatformEntityManager em;

    /**
     * Returns up to pageSize rooms, newest id first. Rooms are reached through an inner join to
     * their xref rows, so a room without any xref row never appears, even when adminUserId is
     * null.
     */
    @Override
    public List<ChatRoom> getChatRooms(ChatQueryDTO chatQuery) {
        final CriteriaBuilder cb = em.getCriteriaBuilder();
        final CriteriaQuery<ChatRoom> c = cb.createQuery(ChatRoom.class);
        final Root<ChatRoomImpl> root = c.from(ChatRoomImpl.class);

        final Long lastId = chatQuery.getLastId();
        final Long adminUserId = chatQuery.getAdminUserId();
        final Integer pageSize = chatQuery.getPageSize();
        final Boolean receive = chatQuery.getReceive();


        c.select(root);
        // A room joins to one row per xref. Without distinct, a room would repeat once per
        // matching xref, for example when the user is joiner on one row and inviter on another.
        c.distinct(true);

        List<Predicate> restrictions = new ArrayList<Predicate>();

        // rooms which adminUser participated should be return
        Join receiver = root.join("chatRoomAdminUserXrefs");

        // With no adminUserId there is no user filter. Otherwise receive selects the side: null
        // matches joiner or inviter, true matches joiner only, false matches inviter only.
        if (adminUserId != null) {
            if (receive == null) {
                restrictions.add(cb.or(cb.equal(receiver.get("joiner").get("id"), adminUserId),
                        cb.equal(receiver.get("inviter").get("id"), adminUserId)));
            } else if (receive) {
                // rooms which receive is true should be return
                restrictions.add(cb.equal(receiver.get("joiner").get("id"), adminUserId));
            } else {
                // rooms which receive is false should be return
                restrictions.add(cb.equal(receiver.get("inviter").get("id"), adminUserId));
            }
        }

        // Example: if the previous page ended at room id 120, passing 120 returns rooms 119 and
        // below.
        if (lastId != null) {
            restrictions.add(cb.lessThan(root.get("id"), lastId));
        }

        c.where(restrictions.toArray(new Predicate[restrictions.size()]));
        c.orderBy(cb.desc(root.get("id")));

        final TypedQuery<ChatRoom> q = em.createQuery(c);
        // These Hibernate query-cache hints mean repeated identical queries may be answered from
        // the cache region shared by every query in this class.
        q.setHint("org.hibernate.cacheable", true);
        q.setHint("org.hibernate.cacheRegion", "rcmAdminChatQuery");
        // pageSize is an Integer unboxed to int here, so it must be non-null.
        q.setMaxResults(pageSize);
        return q.getResultList();
    }


    /**
     * Returns up to pageSize messages, newest id first. Filters by user, room, search term and
     * lastId are each optional.
     */
    @Override
    public List<ChatMessage> getChatMessages(ChatQueryDTO chatQuery) {
        final CriteriaBuilder cb = em.getCriteriaBuilder();
        final CriteriaQuery<ChatMessage> c = cb.createQuery(ChatMessage.class);
        final Root<ChatMessageImpl> root = c.from(ChatMessageImpl.class);

        final Long lastId = chatQuery.getLastId();
        final Long chatRoomId = chatQuery.getChatRoomId();
        final Long adminUserId = chatQuery.getAdminUserId();
        final Integer pageSize = chatQuery.getPageSize();
        final Boolean receive = chatQuery.getReceive();
        final String searchTerm = chatQuery.getSearchTerm();

        c.select(root);
        c.distinct(true);

        List<Predicate> restrictions = new ArrayList<Predicate>();

        // messages which adminUser send or participated should be return
        if (adminUserId != null ) {
            // With receive null, a message qualifies if the user joined its room or wrote it. With
            // true, only room membership as joiner counts. With false, only authorship counts.
            if (receive == null) {
                restrictions.add(cb.or(
                        cb.equal(root.join("chatRoom")
                                .join("chatRoomAdminUserXrefs")
                                .get("joiner")
                                .get("id"), adminUserId),
                        cb.equal(root.get("writer").get("id"), adminUserId)
                ));
            } else if (receive) {
                // messages which receive is true should be return
                restrictions.add(cb.equal(root.join("chatRoom")
                        .join("chatRoomAdminUserXrefs")
                            .get("joiner")
                        .get("id"), adminUserId));
            } else {
                // messages which receive is false should be return
                restrictions.add(cb.equal(root.get("writer").get("id"), adminUserId));
            }
        }

        // This goes through the chatRoom path to its id, so no extra join is added for the room
        // filter.
        if (chatRoomId != null) {
            restrictions.add(cb.equal(
                    root.get("chatRoom").get("id"), chatRoomId));
        }

        // A null or empty searchTerm adds no filter. Otherwise the term must appear as a substring
        // of either message or title.
        if (StringUtils.isNotEmpty(searchTerm)) {
            restrictions.add(
                    cb.or(cb.like(root.get("message"), "%" + searchTerm + "%"),
                            cb.like(root.get("title"), "%" + searchTerm + "%")
                    ));
        }

        if (lastId != null) {
            restrictions.add(cb.lessThan(root.get("id"), lastId));
        }

        c.where(restrictions.toArray(new Predicate[restrictions.size()]));
        c.orderBy(cb.desc(root.get("id")));

        final TypedQuery<ChatMessage> q = em.createQuery(c);
        q.setHint("org.hibernate.cacheable", true);
        q.setHint("org.hibernate.cacheRegion", "rcmAdminChatQuery");
        q.setMaxResults(pageSize);
        return q.getResultList();
    }

    /**
     * Both save overloads return what PlatformEntityManager.save gives back, not the argument
     * passed in.
     */
    @Override
    public ChatMessage save(ChatMessage chatMessage) {
        return em.save(chatMessage, false);
    }

    @Override
    public ChatRoom save(ChatRoom chatRoom) {
        return em.save(chatRoom, false);
    }

    /**
     * Removal is delegated directly to the entity manager for both rooms and messages.
     */
    @Override
    public void remove(ChatRoom chatRoom) {
        em.remove(chatRoom);
    }

    @Override
    public void remove(ChatMessage chatMessage) {
        em.remove(chatMessage);
    }


    /**
     * Counts messages in the room with an id above lastReadMessageId, or every message in the room
     * when it is null. Example: with message ids 5, 8 and 12 and lastReadMessageId 8, the result
     * is 1.
     */
    @Override
    public Long getChatMessagesCount(Long roomId, Long lastReadMessageId) {
        final CriteriaBuilder cb = em.getCriteriaBuilder();
        final CriteriaQuery<Long> c = cb.createQuery(Long.class);
        final Root<ChatMessageImpl> root = c.from(ChatMessageImpl.class);

        c.select(cb.countDistinct(root.get("id")));

        List<Predicate> restrictions = new ArrayList<Predicate>();

        // messages of the given room, newer than the last read one if given
        restrictions.add(cb.equal(root.get("chatRoom").get("id"), roomId));

        if (lastReadMessageId != null) {
            restrictions.add(cb.greaterThan(root.get("id"), lastReadMessageId));
        }

        c.where(restrictions.toArray(new Predicate[restrictions.size()]));

        final TypedQuery<Long> q = em.createQuery(c);
        q.setHint("org.hibernate.cacheable", true);
        q.setHint("org.hibernate.cacheRegion", "rcmAdminChatQuery");
        return q.getSingleResult();
    }

    /**
     * Fetches at most one message of the room: the lowest id when ascending is true, the highest
     * when it is false. CollectionUtil.getElement picks the element from the result list.
     */
    @Override
    public ChatMessage getSingleChatMessage(Long roomId, boolean ascending) {
        final CriteriaBuilder cb = em.getCriteriaBuilder();
        final CriteriaQuery<ChatMessage> c = cb.createQuery(ChatMessage.class);
        final Root<ChatMessageImpl> root = c.from(ChatMessageImpl.class);

        c.select(root);

        List<Predicate> restrictions = new ArrayList<Predicate>();

        // messages of the given room
        restrictions.add(cb.equal(root.get("chatRoom").get("id"), roomId));

        c.where(restrictions.toArray(new Predicate[restrictions.size()]));

        if (ascending) {
            c.orderBy(cb.asc(root.get("id")));
        } else {
            c.orderBy(cb.desc(root.get("id")));
        }

        final TypedQuery<ChatMessage> q = em.createQuery(c);
        q.setHint("org.hibernate.cacheable", true);
        q.setHint("org.hibernate.cacheRegion", "rcmAdminChatQuery");
        q.setMaxResults(1);
        return CollectionUtil.getElement(q.getResultList());
    }

    /**
     * Counts distinct rooms where the user is a joiner and whose id is below lastId, if given.
     * countDistinct keeps a room with several matching xref rows from being counted more than
     * once.
     */
    @Override
    public Long getTotalCountChatRooms(Long adminUserId, Long lastId) {
        final CriteriaBuilder cb = em.getCriteriaBuilder();
        final CriteriaQuery<Long> c = cb.createQuery(Long.class);
        final Root<ChatRoomImpl> root = c.from(ChatRoomImpl.class);

        c.select(cb.countDistinct(root.get("id")));

        List<Predicate> restrictions = new ArrayList<Predicate>();

        // rooms which adminUser joined
        final Join users = root.join("chatRoomAdminUserXrefs");

        restrictions.add(cb.equal(users.join("joiner").get("id"), adminUserId));

        if (lastId != null) {
            restrictions.add(cb.lessThan(root.get("id"), lastId));
        }

        c.where(restrictions.toArray(new Predicate[restrictions.size()]));

        final TypedQuery<Long> q = em.createQuery(c);
        q.setHint("org.hibernate.cacheable", true);
        q.setHint("org.hibernate.cacheRegion", "rcmAdminChatQuery");
        return q.getSingleResult();
    }

    /**
     * Counts messages in rooms the user joined. Unlike getChatMessages, the search term is always
     * applied and checks only the message field. An empty term gives the pattern "%%", which
     * matches every non-null message. count(root) is not distinct, so one message is counted once
     * per matching xref row of its room.
     */
    @Override
    public Long getTotalCountChatMessages(Long adminUserId, String searchTerm, Long lastId) {
        final CriteriaBuilder cb = em.getCriteriaBuilder();
        final CriteriaQuery<Long> c = cb.createQuery(Long.class);
        final Root<ChatMessageImpl> root = c.from(ChatMessageImpl.class);

        c.select(cb.count(root));

        List<Predicate> restrictions = new ArrayList<Predicate>();

        // messages in rooms which adminUser joined
        final Join users = root.join("chatRoom").join("chatRoomAdminUserXrefs");

        restrictions.add(cb.equal(users.join("joiner").get("id"), adminUserId));
        restrictions.add(cb.like(root.get("message"),
                "%" + searchTerm + "%"));


        if (lastId != null) {
            restrictions.add(cb.lessThan(root.get("id"), lastId));
        }

        c.where(restrictions.toArray(new Predicate[restrictions.size()]));

        final TypedQuery<Long> q = em.createQuery(c);
        q.setHint("org.hibernate.cacheable", true);
        q.setHint("org.hibernate.cacheRegion", "rcmAdminChatQuery");
        return q.getSingleResult();
    }


    /**
     * Looks up the xref row linking the room to the user as joiner. If several rows match,
     * CollectionUtil.getElement decides which one is returned.
     */
    @Override
    public ChatRoomAdminUserXref findChatRoomAdminUserXref(Long adminUserId, Long roomId) {
        final CriteriaBuilder cb = em.getCriteriaBuilder();
        final CriteriaQuery<ChatRoomAdminUserXref> c = cb.createQuery(ChatRoomAdminUserXref
                .class);
        final Root<ChatRoomAdminUserXrefImpl> root = c.from(ChatRoomAdminUserXrefImpl.class);

        c.select(root);

        List<Predicate> restrictions = new ArrayList<Predicate>();

        restrictions.add(cb.equal(root.get("chatRoom").get("id"), roomId));

        restrictions.add(cb.equal(root.get("joiner").get("id"), adminUserId));

        c.where(restrictions.toArray(new Predicate[restrictions.size()]));

        final TypedQuery<ChatRoomAdminUserXref> q = em.createQuery(c);
        q.setHint("org.hibernate.cacheable", true);
        q.setHint("org.hibernate.cacheRegion", "rcmAdminChatQuery");

        return CollectionUtil.getElement(q.getResultList());
    }

    /**
     * Looks up by primary key on the Impl entity class.
     */
    @Override
    public ChatMessage findChatMessage(Long messageId) {
        return em.find(ChatMessageImpl.class, messageId);
    }

    /**
     * This uses merge rather than em.save. Under JPA, merge copies the state onto a managed
     * instance and returns it. Here that returned instance is discarded, so later changes to
     * reader itself are not tracked if it was detached.
     */
    @Override
    public void save(ChatRoomAdminUserXref reader) {
        em.merge(reader);
    }

    /**
     * All three factory methods ask the entity manager for a new instance by interface type.
     * Nothing here persists the instance; the matching save must be called separately.
     */
    @Override
    public ChatRoomAdminUserXref createChatRoomAdminUserXref() {
        return em.create(ChatRoomAdminUserXref.class);
    }

    @Override
    public ChatMessage createChatMessage() {
        return em.create(ChatMessage.class);
    }

    @Override
    public ChatRoom createChatRoom() {
        return em.create(ChatRoom.class);
    }

    /**
     * Looks up the room by primary key on the Impl entity class.
     */
    @Override
    public ChatRoom findChatRoomById(Long chatRoomId) {
        return em.find(ChatRoomImpl.class, chatRoomId);
    }

    /**
     * The mirror of getTotalCountChatRooms: it counts joined rooms with an id above lastId, which
     * are the newer rooms ahead of the current descending page. Example: for joined rooms 10, 20
     * and 30 with lastId 20, the result is 1. It uses count rather than countDistinct.
     */
    @Override
    public Long getPreviousCountChatRooms(Long adminUserId, Long lastId) {
        final CriteriaBuilder cb = em.getCriteriaBuilder();
        final CriteriaQuery<Long> c = cb.createQuery(Long.class);
        final Root<ChatRoomImpl> root = c.from(ChatRoomImpl.class);

        c.select(cb.count(root));

        List<Predicate> restrictions = new ArrayList<Predicate>();

        // rooms which adminUser joined
        final Join users = root.join("chatRoomAdminUserXrefs");

        restrictions.add(cb.equal(users.join("joiner").get("id"), adminUserId));

        if (lastId != null) {
            restrictions.add(cb.greaterThan(root.get("id"), lastId));
        }

        c.where(restrictions.toArray(new Predicate[restrictions.size()]));

        final TypedQuery<Long> q = em.createQuery(c);
        q.setHint("org.hibernate.cacheable", true);
        q.setHint("org.hibernate.cacheRegion", "rcmAdminChatQuery");
        return q.getSingleResult();
    }

    /**
     * Returns rooms where any id in receivers appears as a joiner. No distinct is set, so a room
     * joined by several of the given receivers comes back once per matching xref row. No page size
     * is applied either.
     */
    @Override
    public List<ChatRoom> getExistChatRooms(Set<Long> receivers) {
        final CriteriaBuilder cb = em.getCriteriaBuilder();
        final CriteriaQuery<ChatRoom> c = cb.createQuery(ChatRoom.class);
        final Root<ChatRoomImpl> root = c.from(ChatRoomImpl.class);

        c.select(root);

        List<Predicate> restrictions = new ArrayList<Predicate>();

        // rooms which any of the receivers joined
        final Join users = root.join("chatRoomAdminUserXrefs");

        restrictions.add(users.join("joiner").get("id").in(receivers));

        c.where(restrictions.toArray(new Predicate[restrictions.size()]));

        final TypedQuery<ChatRoom> q = em.createQuery(c);
        q.setHint("org.hibernate.cacheable", true);
        q.setHint("org.hibernate.cacheRegion", "rcmAdminChatQuery");
        return q.getResultList();
    }
}
