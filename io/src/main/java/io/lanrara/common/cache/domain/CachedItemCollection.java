package io.lanrara.common.cache.domain;

import java.io.Serializable;

/**
 * <pre>
 *  Hibernate Collection Cache 명세를 수집해 각서버 Node 에서 주기적으로 수행할 캐시 삭제 아이템을 관리한다.
 * </pre>
 */
public interface CachedItemCollection extends Serializable {

    public Long getId();

    public void setId(Long id);

    public CachedItem getCachedItem();

    public void setCachedItem(CachedItem cachedItem);

    /**
     * Hibernate collection role name, used together with collectionId to locate the cached
     * collection.
     */
    public String getRole();

    public void setRole(String role);

    public String getCacheRegion();

    public void setCacheRegion(String cacheRegion);

    /**
     * Id of the collection's owner whose cached collection is to be evicted.
     */
    public Long getCollectionId();

    public void setCollectionId(Long collectionId);
}
