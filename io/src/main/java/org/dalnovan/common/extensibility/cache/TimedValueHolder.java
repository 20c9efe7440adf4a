package org.dalnovan.common.extensibility.cache;

/**
 * A cached value that carries its own time to live; a negative one never expires.
 */
public interface TimedValueHolder {

    /**
     * In seconds; any negative value, such as -1, means no expiry.
     */
    Long getTimeToLiveSeconds();
}
