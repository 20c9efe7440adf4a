/*
 * Collects chat messages that match a search term, with paging data (lastId, pageSize, totalCount,
 * hasNext) and a ResponseHolder error that starts as an empty ErrorDTO. Messages can be appended
 * one at a time through addMessage or replaced wholesale through setMessages.
 */
package io.lanrara.common.chat.service.dto;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.web.response.ResponseHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchResultDTO implements ResponseHolder {

    protected ErrorDTO error = new ErrorDTO();
    protected List<ChatMessageDTO> messages = new ArrayList<>();
    protected Long lastId;
    /**
     * Defaults to 100; totalCount and hasNext have no default and stay null until set.
     */
    protected Integer pageSize = 100;
    protected String searchTerm;
    protected Integer totalCount;
    protected Boolean hasNext;

    /**
     * Appends to whichever list is current and returns this so calls can be chained; after
     * setMessages with null or an unmodifiable list, the append throws.
     */
    public ChatSearchResultDTO addMessage(ChatMessageDTO message) {
        messages.add(message);
        return this;
    }

    @Override
    public ErrorDTO getError() {
        return error;
    }

    public List<ChatMessageDTO> getMessages() {
        return messages;
    }

    public Long getLastId() {
        return lastId;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    @Override
    public void setError(final ErrorDTO error) {
        this.error = error;
    }

    public void setMessages(final List<ChatMessageDTO> messages) {
        this.messages = messages;
    }

    public void setLastId(final Long lastId) {
        this.lastId = lastId;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchTerm(final String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setTotalCount(final Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setHasNext(final Boolean hasNext) {
        this.hasNext = hasNext;
    }
}
