/*
 * JPA entity in T_CACHE_NODE_SCHEDULE holding one eviction order for a CacheNode, which it
 * references through NODE_ID. The raw fields keep whatever was set. The interface-facing accessors
 * for the key and both flags check the region first, and with a null or blank region they return
 * null or false whatever is stored.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_CACHE_NODE_SCHEDULE")
@Description(
        name = "Evict 스케쥴 관리",
        comment = "각 서버 노드 별로 캐시 Evict 을 예약 지정할 때 사용한다."
)
public class CacheNodeScheduleImpl implements CacheNodeSchedule {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "CacheNodeSchedule", columnName = "SCH_ID")
    protected Long id;

    /**
     * This side owns the NODE_ID join column that CacheNodeImpl.cacheNodeSchedules is mapped by,
     * so setting this field is what links a schedule to its node.
     */
    @ManyToOne(targetEntity = CacheNodeImpl.class)
    @JoinColumn(name = "NODE_ID")
    @Description(name = "CacheNode ID", comment = "매핑된 CacheNode id")
    protected CacheNode cacheNode;

    @Column(name = "CACHE_REGION")
    @Description(name = "대상 캐시 Region")
    protected String cacheRegion;

    @Column(name = "CACHE_KEY")
    @Description(name = "대상 캐시 아이템", comment = "Evict 할 캐시 아이템을 직접 지정할 수 있다")
    protected String cacheKey;

    @Column(name = "CUSTOM_ONLY")
    @Description(
            name = "커스텀 캐시만 제거",
            comment = "특정 region 에서 LocalCacheManager 또는 스프링 @Cacheable 을 통해 생성된 캐시."
                      + " 즉, Hibernate entity Cache 가 아닌 것들만 따로 지운다."
                      + " 단, CacheRegion 의 값이 없으면 무시한다."
    )
    protected Boolean customCacheOnly;

    @Column(name = "IS_CONTEXTUAL")
    @Description(name = "ContextualCache 여부", comment = "이 캐시 리전이 ContextualCacheService 를 구현한 것인지 여부.")
    protected Boolean contextualCache;

    /**
     * Returns the key only when a region is present: region "r" with key "k" gives "k", while a
     * blank region with key "k" gives null. isEvictAll reads getCacheKey directly and does not
     * apply this region check.
     */
    @Override
    public String getAppropriateCacheKey() {
        return StringUtils.isNotBlank(getCacheRegion()) ? getCacheKey() : null;
    }

    /**
     * False whenever the region is blank; otherwise BooleanUtils.toBoolean maps a null flag to
     * false, so only a stored TRUE with a region gives true.
     */
    @Override
    public Boolean isCustomCacheOnly() {
        return StringUtils.isNotBlank(getCacheRegion()) && BooleanUtils.toBoolean(customCacheOnly);
    }

    /**
     * Same rule as isCustomCacheOnly, applied to the contextual flag.
     */
    @Override
    public Boolean isContextualCache() {
        return StringUtils.isNotBlank(getCacheRegion()) && BooleanUtils.toBoolean(contextualCache);
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public CacheNode getCacheNode() {
        return cacheNode;
    }

    @Override
    public String getCacheRegion() {
        return cacheRegion;
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Raw getters without the region check; they can return null or TRUE where isCustomCacheOnly
     * and isContextualCache return false.
     */
    public Boolean getCustomCacheOnly() {
        return customCacheOnly;
    }

    public Boolean getContextualCache() {
        return contextualCache;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setCacheNode(final CacheNode cacheNode) {
        this.cacheNode = cacheNode;
    }

    @Override
    public void setCacheRegion(final String cacheRegion) {
        this.cacheRegion = cacheRegion;
    }

    @Override
    public void setCacheKey(final String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public void setCustomCacheOnly(final Boolean customCacheOnly) {
        this.customCacheOnly = customCacheOnly;
    }

    @Override
    public void setContextualCache(final Boolean contextualCache) {
        this.contextualCache = contextualCache;
    }

}
