/*
 * Describes one chat room for a response: its id and name, a page of messages with paging data
 * (lastId, pageSize, totalCount, hasNext), the receivers, the last sender, the last activity time
 * and new-message state. Setting lastDate also computes timeAgo from the current clock, so the
 * relative text reflects the moment of setting. The class does no paging itself; whoever fills it
 * must keep the counts and the message list consistent.
 */
package io.lanrara.common.chat.service.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.util.LocalDateTimeUtil;
import io.lanrara.common.web.response.ResponseHolder;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomDTO implements ResponseHolder {

    protected ErrorDTO error = new ErrorDTO();

    /**
     * Both lists start empty so their getters return non-null; the setters store the given
     * reference as is, so a null or shared list passed in is exactly what callers then see.
     */
    protected List<ChatMessageDTO> messages = new ArrayList<>();
    protected List<ChatUserDTO> receivers = new ArrayList<>();
    protected Long lastId;
    protected Integer pageSize;
    /**
     * Serialized with the same pattern that setLastDate passes to LocalDateTimeUtil for the
     * timeAgo text.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    protected LocalDateTime lastDate;
    protected String timeAgo;
    protected Integer totalCount;
    protected Boolean hasNext;
    protected String roomName;
    protected ChatUserDTO lastSender;
    protected Long chatRoomId;
    protected Long openedChatMessageId;
    /**
     * newMessage and newMessageCount start at false and 0 and are independent fields; nothing here
     * sets one from the other.
     */
    protected Boolean newMessage = false;
    protected Integer newMessageCount = 0;

    /**
     * Reads LocalDateTime.now() on each call, so calling it twice with the same lastDate at
     * different times can give different timeAgo text.
     */
    public void setLastDate(LocalDateTime lastDate) {
        this.lastDate = lastDate;
        LocalDateTime now = LocalDateTime.now();
        this.timeAgo = LocalDateTimeUtil.getTimeAgo(lastDate, now, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public ErrorDTO getError() {
        return error;
    }

    public List<ChatMessageDTO> getMessages() {
        return messages;
    }

    public List<ChatUserDTO> getReceivers() {
        return receivers;
    }

    public Long getLastId() {
        return lastId;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public LocalDateTime getLastDate() {
        return lastDate;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public String getRoomName() {
        return roomName;
    }

    public ChatUserDTO getLastSender() {
        return lastSender;
    }

    public Long getChatRoomId() {
        return chatRoomId;
    }

    public Long getOpenedChatMessageId() {
        return openedChatMessageId;
    }

    public Boolean getNewMessage() {
        return newMessage;
    }

    public Integer getNewMessageCount() {
        return newMessageCount;
    }

    @Override
    public void setError(final ErrorDTO error) {
        this.error = error;
    }

    public void setMessages(final List<ChatMessageDTO> messages) {
        this.messages = messages;
    }

    public void setReceivers(final List<ChatUserDTO> receivers) {
        this.receivers = receivers;
    }

    public void setLastId(final Long lastId) {
        this.lastId = lastId;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(final Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setHasNext(final Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setRoomName(final String roomName) {
        this.roomName = roomName;
    }

    public void setLastSender(final ChatUserDTO lastSender) {
        this.lastSender = lastSender;
    }

    public void setChatRoomId(final Long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setOpenedChatMessageId(final Long openedChatMessageId) {
        this.openedChatMessageId = openedChatMessageId;
    }

    public void setNewMessage(final Boolean newMessage) {
        this.newMessage = newMessage;
    }

    public void setNewMessageCount(final Integer newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    /**
     * Protected so timeAgo is normally written only through setLastDate.
     */
    protected void setTimeAgo(final String timeAgo) {
        this.timeAgo = timeAgo;
    }
}
