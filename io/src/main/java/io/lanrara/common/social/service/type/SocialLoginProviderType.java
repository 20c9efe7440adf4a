/*
 * Defines five fixed social login providers as constants of a class-based enumeration, each with
 * an order number, an upper-case type code and a display name.
 */
package io.lanrara.common.social.service.type;

import io.lanrara.common.enumeration.EnumType;

public class SocialLoginProviderType extends EnumType<SocialLoginProviderType> {
    /**
     * Order values run from 1 to 5 in declaration order.
     */
    public static final SocialLoginProviderType NAVER = new SocialLoginProviderType(1, "NAVER", "Naver");
    public static final SocialLoginProviderType KAKAO = new SocialLoginProviderType(2, "KAKAO", "Kakao");
    public static final SocialLoginProviderType FACEBOOK = new SocialLoginProviderType(3, "FACEBOOK", "Facebook");
    public static final SocialLoginProviderType GOOGLE = new SocialLoginProviderType(4, "GOOGLE", "Google");
    public static final SocialLoginProviderType TWITTER = new SocialLoginProviderType(5, "TWITTER", "Twitter");


    /**
     * The constructor is public, so other code can create provider instances beyond these five.
     */
    public SocialLoginProviderType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }
}
