/*
 * Holds the cache name prefixes as constants, each built from the shared root PREFIX plus an area
 * name and a closing dot; Spring registers the class as a configuration, but it declares no beans.
 */
package io.lanrara.common;

import org.springframework.context.annotation.Configuration;

@Configuration
public class CacheSettings {
    /**
     * Root for every constant below. For example, AUTH resolves to cache.auth., so appending a key
     * such as users gives cache.auth.users with the dot already in place.
     */
    public static final String PREFIX = "cache.";
    public static final String AUTH = PREFIX + "auth.";
    public static final String I18N = PREFIX + "i18n.";
    public static final String NOTIFICATION = PREFIX + "notification.";
    public static final String CONFIG = PREFIX + "config.";
    public static final String CROSS_APP = PREFIX + "crossapp.";
    public static final String CURRENCY = PREFIX + "currency.";
    public static final String EMAIL = PREFIX + "email.";
    public static final String ENUMERATION = PREFIX + "enumeration.";
    public static final String FILE = PREFIX + "file.";
    public static final String CATALOG = PREFIX + "catalog.";
    public static final String CREDIT = PREFIX + "credit.";
    public static final String INVENTORY = PREFIX + "inventory.";
    public static final String LOCATION = PREFIX + "location.";
    public static final String REWARD = PREFIX + "reward.";
    public static final String WEBHOOK = PREFIX + "webhook.";
    public static final String CRM = PREFIX + "crm.";
    public static final String OFFER = PREFIX + "offer.";
    public static final String ORDER = PREFIX + "order.";
    public static final String PAYMENT = PREFIX + "payment.";
    public static final String RATING = PREFIX + "rating.";
    public static final String SEARCH = PREFIX + "search.";
    public static final String STORE = PREFIX + "store.";

}
