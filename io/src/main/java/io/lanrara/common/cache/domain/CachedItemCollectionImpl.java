/*
 * JPA entity in T_CACHED_ITEM_COLLECTION. Each row names one collection cache entry to evict, by
 * role, region and collection id, and belongs to a CachedItem. The class only holds state: every
 * field is read and written through plain accessors with no checks. Any consistency between role,
 * region and the owning item is therefore up to the callers that fill it.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_CACHED_ITEM_COLLECTION")
@Description(
        name = "Collection 캐시 관리 테이블",
        comment = "Evict 대상 Collection 캐시 아이템을 관리하는 테이블"
)
public class CachedItemCollectionImpl implements CachedItemCollection {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "CachedItemCollection", columnName = "COL_ID")
    protected Long id;

    /**
     * Many rows may point to one CachedItem through the indexed SEQ_ID column; this side owns that
     * join column, so a row is attached to its item only when this field is set.
     */
    @ManyToOne(targetEntity = CachedItemImpl.class)
    @JoinColumn(name = "SEQ_ID")
    @IndexField
    @Description(name = "CachedItem ID", comment = "매핑된 CachedItem ID")
    protected CachedItem cachedItem;

    @Column(name = "ROLE")
    @Description(name = "Hibernate Role", comment = "Collection Item 에 지정된 Hibernate Role")
    protected String role;

    @Column(name = "CACHE_REGION")
    @Description(name = "Cache region name", comment = "Hibernate Entity Cache region name")
    protected String cacheRegion;

    /**
     * Id of the collection whose cache entry is targeted, separate from this row's own sequence
     * id.
     */
    @Column(name = "COLLECTION_ID")
    @Description(name = "대상 Collection ID ", comment = "Cache 를 제거할 대상 콜렉션 ID")
    protected Long collectionId;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public CachedItem getCachedItem() {
        return cachedItem;
    }

    @Override
    public String getRole() {
        return role;
    }

    @Override
    public String getCacheRegion() {
        return cacheRegion;
    }

    @Override
    public Long getCollectionId() {
        return collectionId;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setCachedItem(final CachedItem cachedItem) {
        this.cachedItem = cachedItem;
    }

    @Override
    public void setRole(final String role) {
        this.role = role;
    }

    @Override
    public void setCacheRegion(final String cacheRegion) {
        this.cacheRegion = cacheRegion;
    }

    @Override
    public void setCollectionId(final Long collectionId) {
        this.collectionId = collectionId;
    }

}
