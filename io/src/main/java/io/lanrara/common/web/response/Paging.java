package io.lanrara.common.web.response;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * One page of a list: the page asked for, its size, and the counts that init derives from the
 * total count.
 */
@Getter
@Setter
public class Paging implements Serializable {
    private int page = 1;
    private int pageSize = 20;
    private int totalCount;
    private int totalPages;

    /**
     * Derives the number of pages from the total count; an empty list has no pages.
     */
    public void init() {
        // Ceiling division: 41 items at 20 per page give (41 + 19) / 20 = 3 pages, and 40 items
        // give 2.
        this.totalPages = (totalCount + pageSize - 1) / pageSize;
    }
}
