/*
 * JPA entity that stores one admin chat message as a row of T_ADMIN_CHAT_MESSAGE, linking it to a
 * room and to the admin user who wrote it. It is the owning side of the room-to-message relation:
 * ROOM_ID is written from the chatRoom field here, so a message added only to the room's message
 * list is not linked until setChatRoom is called. Rows share the room's second-level cache region
 * with READ_WRITE concurrency.
 */
package io.lanrara.common.chat.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.presentation.client.ModifiableType;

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
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.dalnovan.openadmin.server.security.domain.AdminUserImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_ADMIN_CHAT_MESSAGE")
@Description(name = "Admin 채팅 메시지", comment = "관리자도구에서 사용하는 채팅방의 실제 메시지 정보를 관리한다.")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = ChatRoom.CACHE_REGION_NAME)
@AdminPresentationClass(friendlyName = "ChatMessageImpl")
public class ChatMessageImpl
        implements ChatMessage {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ChatMessage", columnName = "MSG_ID")
    protected Long id;

    /**
     * Read-only in the admin form, so the writer has to be set by code before saving; stored as
     * ADMIN_USER_ID and indexed.
     */
    @ManyToOne(targetEntity = AdminUserImpl.class)
    @JoinColumn(name = "ADMIN_USER_ID")
    @IndexField
    @AdminPresentation(friendlyName = "ChatMessageImpl_Writer", order = 100, readOnly = true)
    @AdminPresentationToOneLookup
    @Description(name = "AdminUser id", comment = "매핑된 AdminUser")
    protected AdminUser writer;

    /**
     * Owning side of ChatRoomImpl.chatMessages; setting this field is what fills ROOM_ID.
     */
    @ManyToOne(targetEntity = ChatRoomImpl.class)
    @JoinColumn(name = "ROOM_ID")
    @IndexField
    @Description(name = "ChatRoom id", comment = "매핑된 ChatRoom")
    protected ChatRoom chatRoom;

    @Column(name = "TITLE")
    @Description(name = "Title", comment = "메시지 형식으로 사용할 때 필요한 제목")
    protected String title;

    /**
     * Body text, edited as basic HTML in a large entry field and marked ADD_ONLY in the admin
     * presentation.
     */
    @Column(name = "MESSAGE")
    @Text
    @AdminPresentation(friendlyName = "ChatMessageImpl_Message", largeEntry = true, fieldType = SupportedFieldType.HTML_BASIC, order = 100, modifiableType = ModifiableType.ADD_ONLY)
    @Description(name = "내용", comment = "메시지 내용")
    protected String message;

    /**
     * Initialised to false so a new message is not a notice unless set, though setNotice(null)
     * still stores null.
     */
    @Column(name = "IS_NOTICE")
    @IndexField
    @AdminPresentation(friendlyName = "ChatMessageImpl_Notice", defaultValue = "false")
    protected Boolean notice = false;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public AdminUser getWriter() {
        return writer;
    }

    @Override
    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Boolean getNotice() {
        return notice;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setWriter(final AdminUser writer) {
        this.writer = writer;
    }

    @Override
    public void setChatRoom(final ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public void setMessage(final String message) {
        this.message = message;
    }

    @Override
    public void setNotice(final Boolean notice) {
        this.notice = notice;
    }
}
