package io.lanrara.common.web.response;

import lombok.Getter;

import java.io.Serializable;

/**
 * One sort order of a list: the property to sort by and its direction.
 */
@Getter
public class SortField implements Serializable {
    private String propertyName;
    private boolean ascending;

    /**
     * The class has no setters, so a sort order does not change after it is created.
     */
    public SortField(String propertyName, boolean ascending) {
        this.propertyName = propertyName;
        this.ascending = ascending;
    }
}
