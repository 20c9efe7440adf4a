/*
 * Finds the device behind the current web request. It prefers a Device already stored on the
 * request under "currentDevice" and otherwise resolves one from the request with a
 * LiteDeviceResolver.
 */
package io.lanrara.common.util;

import javax.servlet.http.HttpServletRequest;

import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.mobile.device.Device;
import org.springframework.mobile.device.DeviceResolver;
import org.springframework.mobile.device.LiteDeviceResolver;

public class DeviceUtil {
    public static Device getDevice() {
        // Uses the request held by the current thread's request context.
        return getDevice(BroadleafRequestContext.getBroadleafRequestContext().getRequest());
    }

    public static Device getDevice(HttpServletRequest request) {
        Device device = (Device) request.getAttribute("currentDevice");

        if (device == null) {
            DeviceResolver deviceResolver = new LiteDeviceResolver();
            // The resolved device is not stored back on the request, so each later call resolves
            // it again.
            device = deviceResolver.resolveDevice(request);
        }
        return device;
    }

}
