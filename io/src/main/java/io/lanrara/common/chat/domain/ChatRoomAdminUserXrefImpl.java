/*
 * JPA entity storing room membership in T_ADMIN_CHAT_JOINER: each row ties a room to a joining
 * admin user and to the admin user who invited them. It owns the ROOM_ID column that
 * ChatRoomImpl.chatRoomAdminUserXrefs maps by, so membership is recorded by setting chatRoom here,
 * and the room's PERSIST, MERGE and REMOVE cascades reach these rows. Besides the interface
 * members it keeps an ignore flag that ChatRoomAdminUserXref does not declare.
 */
package io.lanrara.common.chat.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.dalnovan.openadmin.server.security.domain.AdminUserImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_ADMIN_CHAT_JOINER")
@Description(name = "Admin 채팅방 참여자", comment = "관리자도구에서 사용하는 채팅방에 참여한 Admin User 정보를 관리한다.")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = ChatRoom.CACHE_REGION_NAME)
@AdminPresentationClass(friendlyName = "ChatRoomAdminUserXrefImpl")
public class ChatRoomAdminUserXrefImpl implements ChatRoomAdminUserXref {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ChatRoomUserXrefId", columnName = "XREF_ID")
    protected Long id;

    /**
     * Join column to the room; the room's member collection is mapped by this field, so it must be
     * set for the membership to be stored.
     */
    @ManyToOne(targetEntity = ChatRoomImpl.class)
    @JoinColumn(name = "ROOM_ID")
    @IndexField
    @Description(name = "ChatRoom id", comment = "매핑된 ChatRoom")
    protected ChatRoom chatRoom;

    /**
     * Target of the room's adorned-target collection, whose grid shows this user's name and email;
     * indexed for lookups.
     */
    @ManyToOne(targetEntity = AdminUserImpl.class)
    @JoinColumn(name = "JOINER_ID")
    @IndexField
    @AdminPresentation(friendlyName = "ChatRoomUserXrefImpl_Joiner", order = 100, readOnly = true)
    @AdminPresentationToOneLookup
    @Description(name = "AdminUser id", comment = "참여한 AdminUser 의 매핑 정보")
    protected AdminUser joiner;

    /**
     * Not indexed, unlike joiner, and null when no inviter was set.
     */
    @ManyToOne(targetEntity = AdminUserImpl.class)
    @JoinColumn(name = "INVITER_ID")
    @AdminPresentation(friendlyName = "ChatRoomUserXrefImpl_Inviter", order = 100, readOnly = true)
    @AdminPresentationToOneLookup
    @Description(name = "Inviter id", comment = "이 Admin User 를 초대한 사람")
    protected AdminUser inviter;

    /**
     * Plain id rather than a relation, so it holds no reference to a message row; comparing it
     * with message ids is how unread messages can be told apart. Excluded from the admin form.
     */
    @Column(name = "LAST_READ_ID")
    @AdminPresentation(excluded = true)
    @Description(name = "마지막으로 읽은 메시지 ID", comment = "이 정보를 가지고 어디까지 메시지를 읽었는지 확인할 수 있다.")
    protected Long lastReadMessageId;

    /**
     * Nullable Boolean with no default, reachable only through the implementation class since the
     * interface lacks it.
     */
    @Column(name = "IS_IGNORE")
    @Description(name = "메시지 수신 금지 여부", comment = "메시지 수신 알림 금지 설정 했는지")
    protected Boolean ignore;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    @Override
    public AdminUser getJoiner() {
        return joiner;
    }

    @Override
    public AdminUser getInviter() {
        return inviter;
    }

    @Override
    public Long getLastReadMessageId() {
        return lastReadMessageId;
    }

    public Boolean getIgnore() {
        return ignore;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setChatRoom(final ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    @Override
    public void setJoiner(final AdminUser joiner) {
        this.joiner = joiner;
    }

    @Override
    public void setInviter(final AdminUser inviter) {
        this.inviter = inviter;
    }

    @Override
    public void setLastReadMessageId(final Long lastReadMessageId) {
        this.lastReadMessageId = lastReadMessageId;
    }

    public void setIgnore(final Boolean ignore) {
        this.ignore = ignore;
    }
}
