/*
 * Pairs a join path with the class of the elements reached through it; both are set only in the
 * constructor, and this class offers getters but no setters.
 */
package io.lanrara.common.jpa.query.dto;

import java.io.Serializable;

public class SubCollectionStructure implements Serializable {

    protected String joinPath;

    protected Class<?> subCollectionClass;

    public SubCollectionStructure(String joinPath, Class<?> subCollectionClass) {
        this.joinPath = joinPath;
        this.subCollectionClass = subCollectionClass;
    }

    public String getJoinPath() {
        return joinPath;
    }

    public Class<?> getSubCollectionClass() {
        return subCollectionClass;
    }
}
