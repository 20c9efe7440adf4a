package io.lanrara.common.jpa.dao;

import java.time.Duration;
import java.time.LocalDateTime;

/**
 * A DAO that reuses one "now" value for a short time, so date parameters stay equal between calls
 * and cached queries can be hit.
 */
public interface CachedDateDao {

    /**
     * How long, in nanoseconds, the cached date is reused.
     */
    Long getCurrentDateResolutionNano();

    LocalDateTime getCachedDate();

    void setCachedDate(LocalDateTime cachedDate);

    /**
     * Returns the cached date while it is younger than the resolution; otherwise caches and
     * returns the current time.
     */
    default LocalDateTime getCurrentDateAfterFactoringInDateResolution() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime cachedDate = getCachedDate();
        // Strictly greater, so with a 10_000_000_000 ns resolution a date cached at 12:00:00 is
        // returned until 12:00:10 inclusive, and a call at 12:00:11 caches a new now. The
        // resolution must not be null, because it is unboxed in this comparison.
        if (cachedDate == null || Duration.between(cachedDate, now).toNanos() > getCurrentDateResolutionNano()) {
            setCachedDate(now);
            return now;
        }
        return cachedDate;
    }
}
