package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.template.Historical;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *  Hibernate Entity 및 Collection Cache 명세 정보를 수집해 각 서버 Node 에서 주기적으로 수행할 CacheItem 을 관리한다.
 * </pre>
 */
public interface CachedItem extends Serializable, Historical {

    @Override
    public Long getId();

    @Override
    public void setId(Long id);

    /**
     * Region of the cached Hibernate entity; itemId and entityClassName identify the entry within
     * it.
     */
    public String getCacheRegion();

    public void setCacheRegion(String cacheRegion);

    public String getEntityClassName();

    public void setEntityClassName(String entityClassName);

    public Long getItemId();

    public void setItemId(Long itemId);

    public List<CachedItemCollection> getCachedItemCollections();

    public void setCachedItemCollections(List<CachedItemCollection> cachedItemCollections);

    /**
     * Evict targets grouped in a map of String to lists of String.
     */
    public Map<String, List<String>> getEvictTargetItems();

    /**
     * Rows of this entity become removable after one day.
     */
    @Override
    public default Integer getRemovalPeriodDays() {
        return 1;
    }
}
