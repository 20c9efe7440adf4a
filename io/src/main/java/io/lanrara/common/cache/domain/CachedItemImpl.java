/*
 * JPA entity for one changed entity row: its cache region, entity class name and row id, plus
 * child collection records. getEvictTargetItems turns the row and each child into cache keys
 * grouped by region name, for another node to remove from its local caches. Child records are
 * loaded eagerly, and they are saved and deleted along with the parent. The collection setter
 * changes the managed list in place and never swaps it for another list.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.common.util.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.commons.collections4.CollectionUtils;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_CACHED_ITEM")
@Description(
        name = "Hibernate 캐시 관리 테이블",
        comment = "Multiple WAS 환경에서 각 WAS 별로 각각 내장 캐시를 사용하는 경우 한 WAS 에서 변경된 데이터를 다른 WAS 에서 감지할 수 있도록 하기 위해 캐시 관리 테이블을 사용한다. " +
                "이 테이블의 데이터는 캐시 Evict 배치에서 사용된다.")
public class CachedItemImpl implements CachedItem {

    /**
     * The eviction job reads items in pages and uses the id of the last item on each page as its
     * cursor for the next page.
     */
    @Id
    @IndexField(columnNames = "DATE_CREATED")
    @Description(
            name = "ID",
            comment = "시퀀스 ID"
    )
    @IdGenerator(value = "CachedItem", columnName = "SEQ_ID")
    protected Long id;

    @Column(name = "CACHE_REGION")
    @IndexField
    @Description(
            name = "캐시 Region name"
    )
    protected String cacheRegion;

    @Column(name = "ENTITY_CLASS_NAME")
    @IndexField
    @Description(
            name = "대상 엔티티 클래스",
            comment = "대상 엔티티 클래스의 Fully Qualified Class name"
    )
    protected String entityClassName;

    /**
     * This may be null. The eviction job then treats the record as covering the whole region and
     * entity class, not a single row.
     */
    @Column(name = "ITEM_ID")
    @IndexField(columnNames = {"ENTITY_CLASS_NAME", "ITEM_ID"})
    @Description(
            name = "대상 아이템 ID",
            comment = "대상 캐시 아이템의 엔티티 ROW ID"
    )
    protected Long itemId;

    /**
     * orphanRemoval means a child dropped from this list is deleted on flush, so the list instance
     * must stay the one the persistence provider tracks.
     */
    @OneToMany(mappedBy = "cachedItem", targetEntity = CachedItemCollectionImpl.class, cascade = {CascadeType.ALL},
            orphanRemoval = true, fetch = FetchType.EAGER)
    protected List<CachedItemCollection> cachedItemCollections = new ArrayList<>();

    /**
     * Example: region "R", class "a.B" and id 7 give {"R": ["a.B#7"]}. A child with region "R2",
     * role "a.B.items" and collection id 3 then adds the key "a.B.items#3" under "R2".
     */
    @Override
    public Map<String, List<String>> getEvictTargetItems() {

        Map<String, List<String>> cachedItems = new HashMap<>();
        cachedItems.put(getCacheRegion(), CollectionUtil.list(getEntityClassName() + "#" + getItemId()));

        for (CachedItemCollection collection : CollectionUtils.emptyIfNull(getCachedItemCollections())) {

            List<String> collectionItems = new ArrayList<>();
            collectionItems.add(collection.getRole() + "#" + collection.getCollectionId());

            // The map returned by the helper replaces cachedItems, so each pass of the loop works
            // on whatever map the helper gives back.
            cachedItems = MapUtil.mergeListHashMap(cachedItems, collection.getCacheRegion(), collectionItems);
        }

        return cachedItems;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public String getCacheRegion() {
        return this.cacheRegion;
    }

    @Override
    public String getEntityClassName() {
        return this.entityClassName;
    }

    @Override
    public Long getItemId() {
        return this.itemId;
    }

    @Override
    public List<CachedItemCollection> getCachedItemCollections() {
        return this.cachedItemCollections;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setCacheRegion(final String cacheRegion) {
        this.cacheRegion = cacheRegion;
    }

    @Override
    public void setEntityClassName(final String entityClassName) {
        this.entityClassName = entityClassName;
    }

    @Override
    public void setItemId(final Long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void setCachedItemCollections(final List<CachedItemCollection> cachedItemCollections) {
        // If the caller passes the list already held, clearing it first would empty the very list
        // being copied, so nothing is done. A null argument clears the list.
        if (this.cachedItemCollections != cachedItemCollections) {
            this.cachedItemCollections.clear();
            if (cachedItemCollections != null) {
                this.cachedItemCollections.addAll(cachedItemCollections);
            }
        }
    }
}
