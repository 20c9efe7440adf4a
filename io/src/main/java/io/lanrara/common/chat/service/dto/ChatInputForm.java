package io.lanrara.common.chat.service.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Form an admin posts to open a chat room or add a message to one: a new room takes the receivers'
 * admin user ids, an added message the room's id.
 */
public class ChatInputForm implements Serializable {
    /**
     * Null when the form opens a new room. Such a form names its receivers instead.
     */
    protected Long chatRoomId;
    /**
     * Starts as an empty list, so an unbound form returns an empty list rather than null.
     * setReceivers may still replace it with null.
     */
    protected List<Long> receivers = new ArrayList<>();
    protected String title;
    protected String contents;

    public Long getChatRoomId() {
        return chatRoomId;
    }

    public List<Long> getReceivers() {
        return receivers;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public void setChatRoomId(final Long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setReceivers(final List<Long> receivers) {
        this.receivers = receivers;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setContents(final String contents) {
        this.contents = contents;
    }
}
