/*
 * Pairs one page of results with its Paging object, on which the total count is set before init()
 * is called.
 */
package io.lanrara.common.web.response;

import lombok.Getter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Getter
public class PagedDataHolder<T> implements Serializable {
    private List<T> result;
    private Paging paging;

    /**
     * Paging must be non-null; the given object is changed in place with the total count before
     * init().
     */
    public PagedDataHolder(List<T> result, Paging paging, int totalCount){
        this.result = result;
        this.paging = paging;
        this.paging.setTotalCount(totalCount);
        this.paging.init();
    }

    public PagedDataHolder<T> withResult(List<T> result) {
        this.result = result;
        return this;
    }

    public PagedDataHolder<T> withPaging(Paging paging) {
        this.paging = paging;
        return this;
    }

    public PagedDataHolder<T> addResult(T object){
        // A null list is created on first add, so addResult works after a null result from the
        // constructor or withResult.
        if(this.result == null){
            this.result = new ArrayList<>();
        }
        this.result.add(object);
        return this;
    }

    public PagedDataHolder<T> initPaging(int totalCount) {
        this.paging.setTotalCount(totalCount);
        this.paging.init();
        return this;
    }
}
