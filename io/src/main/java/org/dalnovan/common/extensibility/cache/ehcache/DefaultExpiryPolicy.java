/*
 * Ehcache expiry policy that fixes an entry's lifetime only when it is created. A TimedValueHolder
 * with a time to live decides its own lifetime, and other values get the default. Access and
 * update return null, which Ehcache's ExpiryPolicy contract treats as leaving the current expiry
 * unchanged.
 */
package org.dalnovan.common.extensibility.cache.ehcache;

import java.time.Duration;
import java.util.function.Supplier;

import org.dalnovan.common.extensibility.cache.TimedValueHolder;
import org.ehcache.expiry.ExpiryPolicy;

/**
 * A simple expiry policy that uses a default expiration time for entires unless the value object
 * is a {@link org.dalnovan.common.extensibility.cache.TimedValueHolder} whose time to live is also set.
 *
 */
public class DefaultExpiryPolicy implements ExpiryPolicy<Object, Object> {

    private final Duration defaultDuration;

    /**
     * With no argument, entries never expire by default.
     */
    public DefaultExpiryPolicy() {
        defaultDuration = ExpiryPolicy.INFINITE;
    }

    /**
     * Any negative value means no expiry, 0 gives a zero duration, and 300 gives five minutes.
     */
    public DefaultExpiryPolicy(int defaultTTLSeconds) {
        if (defaultTTLSeconds < 0) {
            defaultDuration = ExpiryPolicy.INFINITE;
        } else {
            defaultDuration = Duration.ofSeconds(defaultTTLSeconds);
        }
    }

    @Override
    public Duration getExpiryForCreation(Object key, Object value) {
        if (value instanceof TimedValueHolder) {
            TimedValueHolder holder = (TimedValueHolder) value;
            // A null time to live falls through to the default; -1 means never expire, and 60
            // means one minute.
            if (holder.getTimeToLiveSeconds() != null) {
                if (holder.getTimeToLiveSeconds() < 0) {
                    return ExpiryPolicy.INFINITE;
                }
                return Duration.ofSeconds(holder.getTimeToLiveSeconds());
            }
        }

        return getDefaultDuration();
    }

    @Override
    public Duration getExpiryForAccess(Object key, Supplier<?> value) {
        return null;
    }

    @Override
    public Duration getExpiryForUpdate(Object key, Supplier<?> oldValue, Object newValue) {
        return null;
    }

    /**
     * Protected so subclasses can supply a different default.
     */
    protected Duration getDefaultDuration() {
        return defaultDuration;
    }

}
