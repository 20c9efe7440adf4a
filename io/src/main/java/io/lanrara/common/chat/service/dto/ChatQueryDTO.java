/*
 * Holds the parameters of a chat lookup: query type, admin user, room, the last id reached, a
 * service label, page size, a receive flag and a search term. It is Serializable and has only
 * plain getters and setters, except that the page size is read through NumberUtil.
 */
package io.lanrara.common.chat.service.dto;

import io.lanrara.common.chat.service.type.ChatQueryType;
import io.lanrara.common.util.NumberUtil;

import java.io.Serializable;

public class ChatQueryDTO implements Serializable {
    protected Long adminUserId;
    protected ChatQueryType chatQueryType;
    protected Long chatRoomId;
    protected Long lastId;
    protected String service;
    protected Integer pageSize;
    /**
     * Starts as true, so a query that never sets it keeps receive on.
     */
    protected Boolean receive = true;
    protected String searchTerm;

    /**
     * Passes the stored value and 100 to NumberUtil.getInteger, so the effective size is decided
     * here rather than by the field; read the size through this getter, not the field.
     */
    public Integer getPageSize() {
        return NumberUtil.getInteger(pageSize, 100);
    }

    public Long getAdminUserId() {
        return adminUserId;
    }

    public ChatQueryType getChatQueryType() {
        return chatQueryType;
    }

    public Long getChatRoomId() {
        return chatRoomId;
    }

    public Long getLastId() {
        return lastId;
    }

    public String getService() {
        return service;
    }

    public Boolean getReceive() {
        return receive;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setAdminUserId(final Long adminUserId) {
        this.adminUserId = adminUserId;
    }

    public void setChatQueryType(final ChatQueryType chatQueryType) {
        this.chatQueryType = chatQueryType;
    }

    public void setChatRoomId(final Long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setLastId(final Long lastId) {
        this.lastId = lastId;
    }

    public void setService(final String service) {
        this.service = service;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setReceive(final Boolean receive) {
        this.receive = receive;
    }

    public void setSearchTerm(final String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
