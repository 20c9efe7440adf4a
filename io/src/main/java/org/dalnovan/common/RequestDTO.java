package org.dalnovan.common;

import io.lanrara.common.util.type.DeviceType;

/**
 *
 * RequestDTO is an abstraction of an incoming request, exposing its URI, full URL,
 * security flag and device type.
 *
 */
public interface RequestDTO {

    public String getRequestURI();

    public String getFullUrlWithQueryString();

    /**
     * This is a boxed Boolean, so unboxing it directly throws if null is returned.
     */
    public Boolean isSecure();

    public DeviceType getDevice();

}
