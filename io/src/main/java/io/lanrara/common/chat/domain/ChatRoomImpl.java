/*
 * JPA entity for an admin chat room in T_ADMIN_CHAT and the parent of the message, membership and
 * media rows. Each child entity holds the ROOM_ID foreign key and the room maps the three lists by
 * their chatRoom field, so persisting or removing a room cascades to them. The room type is kept
 * as a string column and converted to ChatRoomType in its accessors. The messages and media lists
 * stay the same instances for the entity's life, their setters copying into them, while the
 * membership setter swaps the reference.
 */
package io.lanrara.common.chat.domain;

import io.lanrara.common.chat.service.type.ChatRoomType;
import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.comparator.AuditCreatedDescComparator;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.util.EnumTypeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationAdornedTargetCollection;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.dalnovan.openadmin.server.security.domain.AdminUserImpl;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.SortComparator;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_ADMIN_CHAT")
@Description(name = "Admin 채팅방", comment = "관리자도구에서 사용하는 채팅방 정보를 관리한다.")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = ChatRoom.CACHE_REGION_NAME)
@AdminPresentationClass(friendlyName = "ChatRoomImpl")
public class ChatRoomImpl implements ChatRoom {

    /**
     * IdGenerator name ChatRoom; this primary key is what the child tables' ROOM_ID columns join
     * on.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ChatRoom", columnName = "ROOM_ID")
    protected Long id;

    @Column(name = "ROOM_NAME")
    @AdminPresentation(friendlyName = "ChatRoomImpl_RoomName", order = 100, prominent = true, requiredOverride = RequiredOverride.REQUIRED)
    protected String roomName;

    @Column(name = "DESCRIPTION")
    @AdminPresentation(friendlyName = "ChatRoomImpl_Description", order = 200, largeEntry = true)
    protected String description;

    /**
     * Stored as the string form of a ChatRoomType and hidden in every admin view; the presentation
     * default NORMAL matches the value getChatRoomType passes to its lookup.
     */
    @Column(name = "ROOM_TYPE")
    @IndexField
    @AdminPresentation(friendlyName = "ChatRoomImpl_ChatRoomType",
                       order = 300,
                       broadleafEnumeration = "io.lanrara.common.chat.service.type.ChatRoomType",
                       fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
                       defaultValue = "NORMAL", readOnly = true,
                       visibility = VisibilityEnum.HIDDEN_ALL)
    protected String chatRoomType;

    /**
     * Excluded from the admin form, so only code sets it, for rooms a service created.
     */
    @Column(name = "SERVICE")
    @AdminPresentation(excluded = true)
    @IndexField
    @Description(name = "Service 명", comment = "Service 에서 자동으로 만들어진 채팅방인 경우 해당 Service 이름")
    protected String service;

    /**
     * Read-only in the admin form, so the value is filled by code.
     */
    @Column(name = "ROOM_URL")
    @AdminPresentation(friendlyName = "ChatRoomImpl_URL", order = 400, readOnly = true, modifiableType = ModifiableType.MODIFY_ONLY, tooltip = "ChatRoomImpl_URL_Tooltip")
    protected String url;

    @ManyToOne(targetEntity = AdminUserImpl.class)
    @JoinColumn(name = "ADMIN_USER_ID")
    @IndexField
    @Description(name = "AdminUser id", comment = "매핑된 AdminUser")
    @AdminPresentation(friendlyName = "ChatRoomImpl_Owner", order = 500, readOnly = true, modifiableType = ModifiableType.MODIFY_ONLY)
    @AdminPresentationToOneLookup
    protected AdminUser owner;

    /**
     * Membership rows; the cascade covers persist, merge and remove but there is no orphan
     * removal, so dropping an entry from this list does not delete its row, and adding one does
     * not link it unless its chatRoom is set. Loaded in batches of up to 20 collections and cached
     * in the shared region.
     */
    @OneToMany(targetEntity = ChatRoomAdminUserXrefImpl.class, mappedBy = "chatRoom",
               cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REMOVE})
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = ChatRoom.CACHE_REGION_NAME)
    @BatchSize(size = 20)
    @AdminPresentationAdornedTargetCollection(order = 1000,
                                              targetObjectProperty = "joiner",
                                              parentObjectProperty = "chatRoom",
                                              friendlyName = "ChatRoomUserXrefImpl", gridVisibleFields = {"name", "email"}, readOnly = true)
    protected List<ChatRoomAdminUserXref> chatRoomAdminUserXrefs = new ArrayList<>();

    /**
     * Orphan removal is on, so a message taken out of this list is deleted at flush; the list is
     * ordered by AuditCreatedDescComparator. Without MERGE in the cascade, merging a detached room
     * does not merge its messages.
     */
    @OneToMany(targetEntity = ChatMessageImpl.class, mappedBy = "chatRoom", orphanRemoval = true,
               cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    @BatchSize(size = 10)
    @SortComparator(AuditCreatedDescComparator.class)
    @AdminPresentationCollection(order = 1100, friendlyName = "ChatMessageImpl", readOnly = true, excluded = true)
    protected List<ChatMessage> chatMessages = new ArrayList<>();

    /**
     * Same orphan-removal and cascade rules as chatMessages, without a comparator or collection
     * cache.
     */
    @OneToMany(targetEntity = ChatRoomMediaXrefImpl.class, mappedBy = "chatRoom", orphanRemoval = true,
               cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    @BatchSize(size = 10)
    @AdminPresentationCollection(excluded = true)
    protected List<ChatRoomMediaXref> chatRoomMediaXrefs = new ArrayList<>();

    @Override
    public ChatRoomType getChatRoomType() {
        // Converts the stored string back to ChatRoomType, passing NORMAL as the default for the
        // lookup.
        return EnumTypeUtil.getEnumType(ChatRoomType.class, chatRoomType, ChatRoomType.NORMAL);
    }

    @Override
    public void setChatRoomType(ChatRoomType chatRoomType) {
        // Stores the type through EnumTypeUtil.getType, so the column holds the value
        // getChatRoomType reads back.
        this.chatRoomType = EnumTypeUtil.getType(chatRoomType);
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getRoomName() {
        return roomName;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public AdminUser getOwner() {
        return owner;
    }

    @Override
    public List<ChatRoomAdminUserXref> getChatRoomAdminUserXrefs() {
        return chatRoomAdminUserXrefs;
    }

    @Override
    public List<ChatMessage> getChatMessages() {
        return chatMessages;
    }

    @Override
    public List<ChatRoomMediaXref> getChatRoomMediaXrefs() {
        return chatRoomMediaXrefs;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setRoomName(final String roomName) {
        this.roomName = roomName;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public void setService(final String service) {
        this.service = service;
    }

    @Override
    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public void setOwner(final AdminUser owner) {
        this.owner = owner;
    }

    @Override
    public void setChatRoomAdminUserXrefs(final List<ChatRoomAdminUserXref> chatRoomAdminUserXrefs) {
        // Replaces the list reference itself, unlike the messages and media setters; a null
        // argument leaves the field null, so later callers of getChatRoomAdminUserXrefs receive
        // null.
        this.chatRoomAdminUserXrefs = chatRoomAdminUserXrefs;
    }

    @Override
    public void setChatMessages(final List<ChatMessage> chatMessages) {
        // The identity check matters: passing the list returned by getChatMessages would otherwise
        // be cleared before being copied from, leaving it empty. In every other case the held list
        // is cleared and refilled, so Hibernate keeps tracking the same orphan-removal collection
        // and cleared messages that are not re-added are deleted.
        if (this.chatMessages != chatMessages) {
            this.chatMessages.clear();
            // A null argument simply empties the list, so each current message becomes an orphan.
            if (chatMessages != null) {
                this.chatMessages.addAll(chatMessages);
            }
        }
    }

    @Override
    public void setChatRoomMediaXrefs(final List<ChatRoomMediaXref> chatRoomMediaXrefs) {
        // Same in-place replacement as setChatMessages, applied to the orphan-removal media list.
        if (this.chatRoomMediaXrefs != chatRoomMediaXrefs) {
            this.chatRoomMediaXrefs.clear();
            if (chatRoomMediaXrefs != null) {
                this.chatRoomMediaXrefs.addAll(chatRoomMediaXrefs);
            }
        }
    }
}
