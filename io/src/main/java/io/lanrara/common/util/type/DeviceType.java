/*
 * Defines four device kinds as EnumType constants, each with a code and a display name; the public
 * constructor also allows instances beyond these four.
 */
package io.lanrara.common.util.type;

import io.lanrara.common.enumeration.EnumType;

public class DeviceType extends EnumType<DeviceType> {

    public static final DeviceType PC = new DeviceType("PC", "PC");

    public static final DeviceType MOBILE = new DeviceType("MOBILE", "Mobile");

    public static final DeviceType MOBILE_APP = new DeviceType("MOBILE_APP", "Mobile Application");

    public static final DeviceType UNIDENTIFIED = new DeviceType("UNIDENTIFIED", "Unidentified");

    public DeviceType(String type, String friendlyType) {
        super(type, friendlyType);
    }

}
