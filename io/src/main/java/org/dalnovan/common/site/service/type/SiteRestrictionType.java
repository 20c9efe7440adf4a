/*
 * Defines site access restriction kinds as EnumType constants ordered 1 to 3: locking with a
 * password, locking all sites, and no restriction. Each has a Korean friendly name, and further
 * kinds can be created through the public constructors.
 */
package org.dalnovan.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

public class SiteRestrictionType extends EnumType<SiteRestrictionType> {

    public static final SiteRestrictionType PASSWORD_LOCK = new SiteRestrictionType(1, "PASSWORD_LOCK","비밀번호로 잠금");
    public static final SiteRestrictionType RESTRICTED_ALL = new SiteRestrictionType(2, "RESTRICTED_ALL", "모든 사이트를 잠금");
    public static final SiteRestrictionType NOT_RESTRICTED = new SiteRestrictionType(3, "NOT_RESTRICTED", "사이트 잠금 해제");

    public SiteRestrictionType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }

    public SiteRestrictionType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

}
