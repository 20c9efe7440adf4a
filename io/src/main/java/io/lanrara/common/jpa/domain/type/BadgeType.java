/*
 * Three fixed badge constants built on EnumType: NEW, HOT and FEATURED, with orders 1 to 3.
 * Besides the usual EnumType arguments, each one carries a CSS class name such as "tt-label-new",
 * which is exposed through a Lombok getter.
 */
package io.lanrara.common.jpa.domain.type;

import io.lanrara.common.enumeration.EnumType;
import lombok.Getter;

public class BadgeType  extends EnumType<BadgeType> {

    public final static BadgeType NEW = new BadgeType(1,"NEW", "New", "tt-label-new","New","new");
    public final static BadgeType HOT = new BadgeType(2,"HOT", "Hot", "tt-label-sale","hot","hot");
    public final static BadgeType FEATURED = new BadgeType(3,"FEATURED", "Featured", "tt-label-our-fatured","featured","featured");

    @Getter
    protected String cssClass;

    /**
     * Returns the same key prefix for every badge to the EnumType base.
     */
    @Override
    protected String getPrefix() {
        return "global.type.badge.type.";
    }

    public BadgeType(int order, String key, String value, String cssClass, String description, String messageKey) {
        super(order, key, value, description,  messageKey);
        this.cssClass = cssClass;
    }
}
