/*
 * Carries one chat message to a response: its room and message ids, title, contents, sender,
 * ownership and new-message flags, plus its creation time. Setting the creation time also fills
 * the relative timeAgo text, so the two agree only when createdAt goes through its setter. The
 * error slot comes from ResponseHolder.
 */
package io.lanrara.common.chat.service.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.util.LocalDateTimeUtil;
import io.lanrara.common.web.response.ResponseHolder;

import java.time.LocalDateTime;

public class ChatMessageDTO implements ResponseHolder {

    /**
     * Starts as a fresh ErrorDTO, so getError returns a non-null object unless setError is given
     * null.
     */
    protected ErrorDTO error = new ErrorDTO();

    /**
     * Serialized with the same pattern string that setCreatedAt passes to LocalDateTimeUtil for
     * the timeAgo text.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    protected LocalDateTime createdAt;
    protected Long chatRoomId;
    protected Long chatMessageId;
    protected String timeAgo;
    protected String title;
    protected String contents;
    protected ChatUserDTO sender;
    protected Boolean owned;
    /**
     * Defaults to false, while owned has no default and stays null until set.
     */
    protected Boolean newMessage = false;

    /**
     * Derives timeAgo from the given time and LocalDateTime.now() at the moment of the call, so
     * the text is a snapshot and is not refreshed when the object is read or serialized later.
     */
    public void setCreatedAt(LocalDateTime createdAt) {
        this.createdAt = createdAt;
        LocalDateTime now = LocalDateTime.now();
        this.timeAgo = LocalDateTimeUtil.getTimeAgo(createdAt, now, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public ErrorDTO getError() {
        return error;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public Long getChatRoomId() {
        return chatRoomId;
    }

    public Long getChatMessageId() {
        return chatMessageId;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public ChatUserDTO getSender() {
        return sender;
    }

    public Boolean getOwned() {
        return owned;
    }

    public Boolean getNewMessage() {
        return newMessage;
    }

    @Override
    public void setError(final ErrorDTO error) {
        this.error = error;
    }

    public void setChatRoomId(final Long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setChatMessageId(final Long chatMessageId) {
        this.chatMessageId = chatMessageId;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setContents(final String contents) {
        this.contents = contents;
    }

    public void setSender(final ChatUserDTO sender) {
        this.sender = sender;
    }

    public void setOwned(final Boolean owned) {
        this.owned = owned;
    }

    public void setNewMessage(final Boolean newMessage) {
        this.newMessage = newMessage;
    }

    /**
     * Protected so outside code cannot write timeAgo apart from setCreatedAt; subclasses still
     * can.
     */
    protected void setTimeAgo(final String timeAgo) {
        this.timeAgo = timeAgo;
    }
}
