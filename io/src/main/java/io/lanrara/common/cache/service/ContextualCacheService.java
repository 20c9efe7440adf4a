package io.lanrara.common.cache.service;

import java.util.Map;

/**
 * T is the data-key type and V is the cached value type. Cache keys are plain strings built from a
 * data key plus its context.
 */
public interface ContextualCacheService<T, V> {

    /**
     * 컨택스트 캐쉬 이름 (동일한 키 값이 다른 캐쉬 영역에 동시에 동일 키를 가질 수 있어야 함)
     */
    String getCacheName();

    /**
     * 요구되는 DataKey 에 대한 CacheKey. 주로 DataKey 앞에 prefix 만 붙여주면됨.
     */
    String getCacheKey(T dataKey, Map context);

    /**
     * CacheKey 에 대응하는 적절한 CacheKey 를 리턴한다. 기본 구현은 null 을 리턴.
     *
     * @param cacheKey 캐쉬아이템 아이디
     */
    default String getProperCacheKey(String cacheKey) {
        // A null return means there is no alternate key, so implementations that don't remap keys
        // need not override this.
        return null;
    }

    /**
     * 캐쉬에서 관련아이템을 모두 지우는 경우
     */
    boolean evictAll();

    /**
     * 캐쉬아이템을 취득한다.
     *
     * @param dataKey 아이템을 식별하는 아이디 값
     * @param context 컨택스트 설정값
     * @return 캐쉬데이터 객체
     */
    V get(T dataKey, Map context);

    /**
     * 캐쉬아이템 설정하기 (주로 bakeCacheItem 으로 생성된 데이터를 설정한다)
     *
     * @param cacheKey 캐쉬아이템 아이디
     * @param data     캐쉬아이템 데이터
     */
    void put(String cacheKey, V data);

    /**
     * 캐쉬아이템 1개를 삭제
     */
    boolean evict(String cacheKey);

    /**
     * Store 에 해당하는 캐쉬 아이템을 제작한다 (RDB 등에서 데이터를 직접 로드하여준다)
     */
    V bakeCacheItem(T dataKey, Map context);

    /**
     * Looks up by the already-built cache key, not by the data key.
     */
    boolean contains(String cacheKey);
}
