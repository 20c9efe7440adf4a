/*
 * Maps one attached file in an admin chat room to its `Media` record, plus the room, an optional
 * admin user and a required key. The url, title, alt text and tags accessors do not store values
 * of their own. Each first calls `createEntityInstance`, which builds a `MediaImpl` when none is
 * set, and then reads or writes that inner media. `clone` and `unwrap` also go through the same
 * inner media, so any property access can create and attach a new `MediaImpl` before the row is
 * saved.
 */
package io.lanrara.common.chat.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.extensibility.jpa.clone.ClonePolicy;
import org.dalnovan.common.media.domain.Media;
import org.dalnovan.common.media.domain.MediaImpl;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.dalnovan.common.util.UnknownUnwrapTypeException;
import org.dalnovan.openadmin.server.security.domain.AdminUser;
import org.dalnovan.openadmin.server.security.domain.AdminUserImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_ADMIN_CHAT_MEDIA")
@Description(name = "Admin 채팅방 첨부파일", comment = "관리자도구에서 사용하는 채팅방 내의 첨부 파일을 관리한다.")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "rcmAdminChatElements")
@AdminPresentationClass(friendlyName = "ChatRoomMediaXrefImpl")
public class ChatRoomMediaXrefImpl implements ChatRoomMediaXref {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "ChatRoomMediaXrefId", columnName = "XREF_ID")
    protected Long id;

    /**
     * Every row must point to a room (`optional = false`). Only `REFRESH` cascades, so saving this
     * row never saves the room, and the room must already be persisted. The room is also excluded
     * from the admin presentation.
     */
    @ManyToOne(targetEntity = ChatRoomImpl.class, optional = false, cascade = {CascadeType.REFRESH})
    @JoinColumn(name = "ROOM_ID")
    @AdminPresentation(excluded = true)
    @Description(name = "ChatRoom ID", comment = "매핑된 ChatRoom ID")
    protected ChatRoom chatRoom;

    @ManyToOne(targetEntity = AdminUserImpl.class)
    @JoinColumn(name = "ADMIN_USER_ID")
    @Description(name = "AdminUser id", comment = "매핑된 AdminUser")
    protected AdminUser adminUser;

    /**
     * Cascade `ALL` means persisting, merging or removing this row does the same to its media.
     * This includes a `MediaImpl` that was created only because a getter was called.
     */
    @ManyToOne(targetEntity = MediaImpl.class, cascade = {CascadeType.ALL})
    @JoinColumn(name = "MEDIA_ID")
    @Description(name = "Media ID", comment = "매핑된 Media ID")
    @ClonePolicy
    protected Media media;

    /**
     * The column is not nullable, so `setKey` must be called with a value before the row is
     * flushed. Otherwise the insert fails.
     */
    @Column(name = "MAP_KEY", nullable = false)
    @AdminPresentation(visibility = VisibilityEnum.HIDDEN_ALL)
    @Description(name = "매핑키", comment = "이 엔티티에서 Media 를 식별하기 위한 Key 속성")
    protected String key;

    @Override
    public String getUrl() {
        // Calling even a getter on a fresh instance creates an empty `MediaImpl` rather than
        // throwing. It returns that object's default url.
        createEntityInstance();

        return media.getUrl();
    }

    @Override
    public void setUrl(String url) {
        createEntityInstance();

        media.setUrl(url);
    }

    @Override
    public String getTitle() {
        createEntityInstance();

        return media.getTitle();
    }

    @Override
    public void setTitle(String title) {
        createEntityInstance();

        media.setTitle(title);
    }

    @Override
    public String getAltText() {
        createEntityInstance();

        return media.getAltText();
    }

    @Override
    public void setAltText(String altText) {
        createEntityInstance();

        media.setAltText(altText);
    }

    @Override
    public String getTags() {
        createEntityInstance();

        return media.getTags();
    }

    @Override
    public void setTags(String tags) {
        createEntityInstance();

        media.setTags(tags);
    }

    /**
     * Creates the media only when the field is null. A media set by `setMedia` or loaded from the
     * database is kept and reused by every delegating accessor.
     */
    protected void createEntityInstance() {
        if (media == null) {
            media = new MediaImpl();
        }
    }

    @Override
    public Media clone() {
        // The copy gets only url, title, alt text and tags, set through the new instance's
        // setters, which create its own `MediaImpl`. The id, room, admin user and key are not
        // copied. Reading the four values here also creates a media on this instance if it had
        // none.
        Media media = new ChatRoomMediaXrefImpl();
        media.setAltText(getAltText());
        media.setTags(getTags());
        media.setTitle(getTitle());
        media.setUrl(getUrl());

        return media;
    }

    @Override
    public boolean isUnwrappableAs(Class unwrapType) {
        // Matches only the exact `Media` interface class. Passing `MediaImpl.class` or this
        // entity's own class returns false.
        return Media.class.equals(unwrapType);
    }

    @Override
    public <T> T unwrap(Class<T> unwrapType) {
        if (isUnwrappableAs(unwrapType)) {
            // Returns the inner media field itself, unchecked-cast to `T`. It is null if no
            // accessor or setter has created one yet.
            return (T) media;
        } else {
            throw new UnknownUnwrapTypeException(unwrapType);
        }
    }


    @Override
    public Long getId() {
        return this.id;
    }


    public ChatRoom getChatRoom() {
        return this.chatRoom;
    }


    @Override
    public AdminUser getAdminUser() {
        return this.adminUser;
    }


    @Override
    public Media getMedia() {
        return this.media;
    }


    @Override
    public String getKey() {
        return this.key;
    }


    @Override
    public void setId(final Long id) {
        this.id = id;
    }


    public void setChatRoom(final ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }


    @Override
    public void setAdminUser(final AdminUser adminUser) {
        this.adminUser = adminUser;
    }


    @Override
    public void setMedia(final Media media) {
        // Replaces the media that all the delegating accessors act on. Setting null makes the next
        // accessor call create a fresh empty `MediaImpl`.
        this.media = media;
    }


    @Override
    public void setKey(final String key) {
        this.key = key;
    }

}
