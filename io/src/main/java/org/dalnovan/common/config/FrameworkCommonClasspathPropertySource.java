package org.dalnovan.common.config;

public interface FrameworkCommonClasspathPropertySource {

    /**
     * FRAMEWORK_COMMON 에 대한 default order
     */
    public static int BROADLEAF_COMMON_ORDER = -90000;

    /**
     * Profile order for `domain`
     */
    public static int PROFILE_ORDER = BROADLEAF_COMMON_ORDER + 10000;

    /**
     * Profile order for `web`
     */
    public static int PROFILE_WEB_ORDER = PROFILE_ORDER + 10000;

    /**
     * Commerce default order
     */
    public static int COMMERCE_ORDER = -60000;

    /**
     * Framework default order
     */
    public static int FRAMEWORK_ORDER = -50000;

    /**
     * Framework Web default order
     */
    public static int FRAMEWORK_WEB_ORDER = FRAMEWORK_ORDER + 10000;

    /**
     * Framework Admin default order
     */
    public static int FRAMEWORK_ADMIN_ORDER = FRAMEWORK_WEB_ORDER + 10000;

    /**
     * CMS default order
     */
    public static int CMS_ORDER = FRAMEWORK_ADMIN_ORDER + 20000;


    /**
     * 일반적인 order
     */
    public static int DEFAULT_ORDER = 1000;

    /**
     * Folder on the classpath to load property files from.
     */
    String getClasspathFolder();

}
