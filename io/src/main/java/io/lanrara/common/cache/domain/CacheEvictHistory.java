package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

/**
 * <pre>
 *  Cache Evict 배치를 위한 이력 관리 테이블
 * </pre>
 */
public interface CacheEvictHistory extends EssentialEntity {

    public String getNode();

    /**
     * The id of the most recent CachedItem evicted on this node; the next batch run picks up items
     * after this id.
     */
    public Long getLastEvictedItemId();

    public void setNode(String node);

    public void setLastEvictedItemId(Long cachedItemId);


}
