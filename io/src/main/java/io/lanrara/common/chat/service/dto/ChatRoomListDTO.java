/*
 * Carries a page of chat rooms for a response together with paging figures: page size, the last id
 * reached, previous and total counts, start and end numbers and a hasNext flag. Each figure but
 * lastId has a non-null default, yet the class derives none of them from rooms or from each other,
 * so the code that fills it must set them together.
 */
package io.lanrara.common.chat.service.dto;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.web.response.ResponseHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomListDTO implements ResponseHolder {

    protected ErrorDTO error = new ErrorDTO();
    /**
     * Starts as an empty list; setRooms replaces the reference, so passing null makes getRooms
     * return null.
     */
    protected List<ChatRoomDTO> rooms = new ArrayList<>();
    /**
     * Defaults to 100, the same number ChatQueryDTO passes to NumberUtil.getInteger for its page
     * size.
     */
    protected Integer pageSize = 100;
    /**
     * Has no default and stays null until set.
     */
    protected Long lastId;
    protected Integer previousCount = 0;
    protected Integer totalCount = 0;
    protected Integer startNumber = 0;
    protected Integer endNumber = 0;
    protected Boolean hasNext = false;

    @Override
    public ErrorDTO getError() {
        return error;
    }

    public List<ChatRoomDTO> getRooms() {
        return rooms;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Long getLastId() {
        return lastId;
    }

    public Integer getPreviousCount() {
        return previousCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getStartNumber() {
        return startNumber;
    }

    public Integer getEndNumber() {
        return endNumber;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    @Override
    public void setError(final ErrorDTO error) {
        this.error = error;
    }

    public void setRooms(final List<ChatRoomDTO> rooms) {
        this.rooms = rooms;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setLastId(final Long lastId) {
        this.lastId = lastId;
    }

    public void setPreviousCount(final Integer previousCount) {
        this.previousCount = previousCount;
    }

    public void setTotalCount(final Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setStartNumber(final Integer startNumber) {
        this.startNumber = startNumber;
    }

    public void setEndNumber(final Integer endNumber) {
        this.endNumber = endNumber;
    }

    public void setHasNext(final Boolean hasNext) {
        this.hasNext = hasNext;
    }
}
