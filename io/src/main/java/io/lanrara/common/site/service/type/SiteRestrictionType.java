/*
 * Declares two EnumType constants, RESTRICTED_ALL and PASSWORD_LOCK, ordered 100 and 200. Each has
 * a friendly name, a Korean description and a short message key.
 */
package io.lanrara.common.site.service.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * 사이트별 제한을 두는 방법들
 *
 */
public class SiteRestrictionType extends EnumType<SiteRestrictionType> {

    public static final SiteRestrictionType RESTRICTED_ALL = new SiteRestrictionType(100, "RESTRICTED_ALL", "Restricted", "사용 불가 설정", "restricted");
    public static final SiteRestrictionType PASSWORD_LOCK = new SiteRestrictionType(200, "PASSWORD_LOCK", "Locked with password", "비밀번호로 잠금", "password");

    /**
     * Supplies the key prefix for this type. The short keys "restricted" and "password" are
     * suffixes under it.
     */
    @Override
    protected String getPrefix(){
        return "global.type.site.restriction.type.";
    }

    public SiteRestrictionType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
