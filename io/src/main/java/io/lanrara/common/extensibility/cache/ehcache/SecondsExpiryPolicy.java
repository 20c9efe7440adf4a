package io.lanrara.common.extensibility.cache.ehcache;

import java.time.Duration;
import java.util.function.Supplier;

import org.ehcache.expiry.ExpiryPolicy;

/**
 * A policy definition which allows for configuring expirations of an entry
 * based on seconds.
 * 
 */
public class SecondsExpiryPolicy implements ExpiryPolicy<Object, Object> {

	private final Duration defaultDuration;

	public SecondsExpiryPolicy() {
		defaultDuration = ExpiryPolicy.INFINITE;
	}

	public SecondsExpiryPolicy(int defaultTTLSeconds) {
		// A negative TTL means no expiry, so -1 gives an entry that lives until evicted; zero is
		// kept and expires at once.
		if (defaultTTLSeconds < 0) {
			defaultDuration = ExpiryPolicy.INFINITE;
		} else {
			defaultDuration = Duration.ofSeconds(defaultTTLSeconds);
		}
	}

	@Override
	public Duration getExpiryForCreation(Object key, Object value) {
		return getDefaultDuration();
	}

	@Override
	public Duration getExpiryForAccess(Object key, Supplier<?> value) {
		// Ehcache reads null as keeping the current expiry, so reads never extend an entry's life.
		return null; // Do nothing upon access
	}

	@Override
	public Duration getExpiryForUpdate(Object key, Supplier<?> oldValue, Object newValue) {
		// Null here also keeps the creation-time expiry, so replacing a value does not restart its
		// TTL.
		return null; // Do nothing upon update
	}

	protected Duration getDefaultDuration() {
		return defaultDuration;
	}
}
