/*
 * Treats a version code as absent when it is null, empty or exactly "0". For example, "1" and " "
 * both count as present.
 */
package io.lanrara.common.util;

import org.apache.commons.lang3.StringUtils;

public class VersionUtil {

    public static boolean isNull(String versionCode) {
        return !isNotNull(versionCode);
    }

    public static boolean isNotNull(String versionCode) {
        return StringUtils.isNotEmpty(versionCode) && !StringUtils.equals(versionCode, "0");
    }
}
