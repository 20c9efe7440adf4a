/*
 * Contract for a persisted cache node: a node key plus the site, network addresses and status of
 * the server it represents. Site and status are exposed as typed values, and implementations
 * choose how to store them.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.site.service.type.SiteType;

/**
 * <pre>
 *  각 App 서버 Node 별로 Evict 스케줄을 정의하기 위함
 * </pre>
 */
public interface CacheNode extends EssentialEntity {

    /**
     * CacheNodeImpl passes this name as additionalCustomCriteria in its admin presentation.
     */
    public static final String ADMIN_CRITERIA = "ADMIN_CRITERIA_CacheNode";

    public String getNodeKey();

    public void setNodeKey(String nodeKey);

    public SiteType getSiteType();

    public void setSiteType(SiteType siteType);

    public String getIpAddress();

    public void setIpAddress(String ipAddress);

    public String getMacAddress();

    public void setMacAddress(String macAddress);

    public CacheNodeStatusType getCacheNodeStatusType();

    public void setCacheNodeStatusType(CacheNodeStatusType cacheNodeStatusType);
}
