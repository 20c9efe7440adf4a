/*
 * Defines the admin modules that roles are granted, each with a sort order, a name and an icon
 * class string; AdminUserType builds its module lists from these constants. getModuleKey adds a
 * fixed prefix to the name, and the other helpers strip that prefix off again before resolving.
 */
package io.lanrara.openadmin.server.security.service.type;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.util.StringUtil;

import org.apache.commons.lang3.StringUtils;

public class ModuleType extends EnumType<ModuleType> {

    public static final ModuleType DASHBOARD = new ModuleType( 1, "Dashboard", "fal fa-chart-bar" );
    public static final ModuleType CATALOG = new ModuleType( 100, "Catalog", "fal fa-ballot" );
    public static final ModuleType SEARCH = new ModuleType( 200, "Search", "fal fa-file-search" );
    public static final ModuleType INVENTORY = new ModuleType( 300, "Inventory", "fal fa-boxes-alt" );
    public static final ModuleType PROMOTION = new ModuleType( 400, "Promotion", "fal fa-ticket" );
    public static final ModuleType CUSTOMER = new ModuleType( 500, "Customer", "fal fa-user" );
    public static final ModuleType CREDIT = new ModuleType( 600, "Credit", "fal fa-coins" );
    public static final ModuleType ORDER = new ModuleType( 700, "Order", "fal fa-shopping-cart" );
    public static final ModuleType SITE_CONFIG = new ModuleType( 800, "SiteConfig", "fal fa-sliders-h" );
    public static final ModuleType CONTENT = new ModuleType( 900, "Content", "fal fa-window" );
    public static final ModuleType DESIGN = new ModuleType( 1000, "Design", "fal fa-pencil-ruler" );
    public static final ModuleType SETTINGS = new ModuleType( 1100, "Settings", "fal fa-cogs" );
    public static final ModuleType SECURITY = new ModuleType( 1200, "Security", "fal fa-lock-alt" );
    public static final ModuleType CHAT = new ModuleType( 1300, "Chat", "fal fa-comments" );


    private String name;
    private static final String MODULE_KEY_PREFIX = "Module_";


    /**
     * These fields hold the values also passed to the three-argument super constructor; getName,
     * getOrder and getIcon read these fields.
     */
    private int order;
    private String icon;

    public ModuleType (int order, String name, String icon) {
        super( order, name, icon );
        this.order = order;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Prefixes the name; for example, SITE_CONFIG gives "Module_SiteConfig".
     */
    public String getModuleKey () {
        return MODULE_KEY_PREFIX + getName();
    }

    /**
     * StringUtils.removeStart returns the key unchanged when it lacks the prefix and returns null
     * for null, so a bare name such as "Catalog" is passed through as is. Because this is an
     * instance method, it needs some constant to be called on.
     */
    public ModuleType getModuleEnumByModuleKey (String moduleKey){
        return EnumTypeUtil.getEnumType( ModuleType.class, StringUtils.removeStart( moduleKey, MODULE_KEY_PREFIX ) );
    }

    /**
     * Strips the prefix the same way, then hands the remainder to StringUtil.camelCaseToSnakeCase
     * with its flag set to true.
     */
    private String getEnumValueName(String moduleKey){
        return StringUtil.camelCaseToSnakeCase( StringUtils.removeStart( moduleKey, MODULE_KEY_PREFIX ) ,true);
    }


    public String getName () {
        return name;
    }

    @Override
    public int getOrder () {
        return order;
    }

    public String getIcon () {
        return icon;
    }
}
