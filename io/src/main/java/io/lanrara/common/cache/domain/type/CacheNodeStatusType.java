/*
 * Two status values a cache node can take, defined as EnumType constants with an order, code,
 * display name, description and message key.
 */
package io.lanrara.common.cache.domain.type;

import io.lanrara.common.enumeration.EnumType;

public class CacheNodeStatusType extends EnumType<CacheNodeStatusType> {

    /**
     * The node heartbeat sets this value again on every run.
     */
    public static final CacheNodeStatusType ACTIVE = new CacheNodeStatusType(1, "ACTIVE", "Active", "활성 상태", "global.type.cache.node.status.type.active");
    public static final CacheNodeStatusType IN_ACTIVE = new CacheNodeStatusType(2, "IN_ACTIVE", "Inactive", "비활성 상태", "global.type.cache.node.status.type.in.active");

    public CacheNodeStatusType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
