/*
 * JPA entity in T_CACHED_ITEM_EVICT that records, for each cache node, the id of the last cached
 * item an evict pass handled. Its fields are plain state read and written through the accessors
 * declared by CacheEvictHistory and EssentialEntity. Nothing here computes or validates values, so
 * callers keep node and lastEvictedItemId consistent.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

/**
 * JOINED inheritance means a subclass entity stores its extra columns in its own table, joined to
 * this one by primary key.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_CACHED_ITEM_EVICT")
@Description(
        name = "Evict 히스토리 관리 테이블",
        comment = "캐시 서버 Node 별로 마지막으로 수행한 CacheItem.id 를 저장한다."
                  + " Evict 배치에서 각 Node 별로 마지막 id 이후의 CachedItem 을 조회해 Evict 한다."
)
public class CacheEvictHistoryImpl implements CacheEvictHistory {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "CacheEvictHistory", columnName = "HISTORY_ID")
    protected Long id;

    /**
     * Indexed together with LAST_EVICTED_ITEM_ID, node first, so queries that filter by node, or
     * by node and last id, can use the index.
     */
    @Column(name = "NODE")
    @IndexField(columnNames = {"NODE", "LAST_EVICTED_ITEM_ID"})
    @Description(name = "서버 노드", comment = "캐시 서버를 구분하는 Node Key")
    protected String node;

    /**
     * A nullable Long, so a row can exist before any item id has been recorded for its node.
     */
    @Column(name = "LAST_EVICTED_ITEM_ID")
    @Description(name = "최근 Evict 아이템", comment = "가장 최근에 Evict 한 CahcedItem.id")
    protected Long lastEvictedItemId;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getNode() {
        return node;
    }

    @Override
    public Long getLastEvictedItemId() {
        return lastEvictedItemId;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setNode(final String node) {
        this.node = node;
    }

    @Override
    public void setLastEvictedItemId(final Long lastEvictedItemId) {
        this.lastEvictedItemId = lastEvictedItemId;
    }

}
