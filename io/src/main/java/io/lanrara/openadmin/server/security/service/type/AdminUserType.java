/*
 * Defines the admin roles, which modules each role may open, and whether the role is limited by
 * site or by catalog. Each constant's constructor passes its type string to
 * setDefaultConfiguration, which picks the role's module list and flags. getAvailableModuleTypes
 * builds those lists, and the getters expose the resulting per-role configuration, which is fixed
 * once the constant is built.
 */
package io.lanrara.openadmin.server.security.service.type;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.common.util.EnumTypeUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class AdminUserType extends EnumType<AdminUserType> {

    public static final AdminUserType SUPER_ADMIN = new AdminUserType( 100, "SUPER_ADMIN", "Super Admin", "최상위 관리자", "super.admin" );
    public static final AdminUserType SITE_ADMIN = new AdminUserType( 200, "SITE_ADMIN", "Site Admin", "사이트 관리자", "site.admin" );
    public static final AdminUserType CATALOG_ADMIN = new AdminUserType( 300, "CATALOG_ADMIN", "Catalog Admin", "카탈로그 관리자", "catalog.admin" );
    public static final AdminUserType PROMOTION_ADMIN = new AdminUserType( 400, "PROMOTION_ADMIN", "Catalog Admin", "프로모션 관리자", "promotion.admin" );
    public static final AdminUserType CONTENT_ADMIN = new AdminUserType( 300, "CONTENT_ADMIN", "Contents Admin", "콘텐츠 관리자", "contents.admin" );
    public static final AdminUserType CSR_ADMIN = new AdminUserType( 500, "CSR_ADMIN", "CSR Admin", "상담 관리자", "csr.admin" );
    public static final AdminUserType USER = new AdminUserType( 600, "USER", "User", "일반 관리자", "user" );

    protected List<ModuleType> availableModules;

    /**
     * The initializer runs after super() and before setDefaultConfiguration, so the true value set
     * for SUPER_ADMIN is not overwritten; every other role leaves it false.
     */
    protected boolean permitAll = false;
    /**
     * Both restriction flags keep Java's default of false when the switch takes the default
     * branch, as USER does.
     */
    protected boolean restrictSite;
    protected boolean restrictCatalog;

    public AdminUserType (int order, String type, String friendlyType, String description, String messageKey) {
        super( order, type, friendlyType, description, messageKey );
        setDefaultConfiguration( type );
    }

    /**
     * Chooses settings by the type string, not by the constant. A new constant therefore needs a
     * matching case here, or it gets the USER treatment: DASHBOARD only and no flags set.
     */
    protected void setDefaultConfiguration (String type) {
        List<ModuleType> modules;

        switch ( type ) {
            case "SUPER_ADMIN":
                // SUPER_ADMIN takes whatever EnumTypeUtil returns for ModuleType rather than a
                // hand-picked list, and it is the only role with permitAll set to true.
                modules = EnumTypeUtil.getTypes( ModuleType.class );
                this.restrictSite = false;
                this.restrictCatalog = false;
                this.permitAll = true;
                break;
            case "SITE_ADMIN":
                modules = getAvailableModuleTypes( ModuleType.SITE_CONFIG, ModuleType.CONTENT, ModuleType.SETTINGS );
                this.restrictSite = true;
                this.restrictCatalog = false;
                break;
            case "CATALOG_ADMIN":
                modules = getAvailableModuleTypes( ModuleType.DASHBOARD, ModuleType.CATALOG, ModuleType.SEARCH, ModuleType.INVENTORY, ModuleType.PROMOTION );
                this.restrictSite = false;
                this.restrictCatalog = true;
                break;
            case "PROMOTION_ADMIN":
                modules = getAvailableModuleTypes( ModuleType.PROMOTION );
                this.restrictSite = false;
                this.restrictCatalog = true;
                break;
            case "CONTENT_ADMIN":
                modules = getAvailableModuleTypes( ModuleType.CONTENT );
                this.restrictSite = false;
                this.restrictCatalog = true;
                break;
            case "CSR_ADMIN":
                modules = getAvailableModuleTypes( ModuleType.PROMOTION );
                this.restrictSite = false;
                this.restrictCatalog = false;
                break;
            default:
                // Passing null hands a null array to the varargs parameter, so the list starts
                // empty and ends up holding just DASHBOARD.
                modules = getAvailableModuleTypes( null );
                break;
        }

        this.availableModules = modules;
    }


    /**
     * Wraps the given modules in a list and appends DASHBOARD at the end; for example, SITE_ADMIN
     * gets SITE_CONFIG, CONTENT, SETTINGS, DASHBOARD. A null or empty argument gives a new list
     * holding only DASHBOARD.
     */
    protected List<ModuleType> getAvailableModuleTypes (ModuleType... moduleTypes) {
        List<ModuleType> types;
        if ( ArrayUtils.isNotEmpty( moduleTypes ) ) {
            types = CollectionUtil.list( moduleTypes );
        } else {
            types = new ArrayList<>();
        }
        types.add( ModuleType.DASHBOARD );
        return types;
    }


    public List<ModuleType> getAvailableModules () {
        return availableModules;
    }

    public boolean isPermitAll () {
        return permitAll;
    }

    public boolean isRestrictSite () {
        return restrictSite;
    }

    public boolean isRestrictCatalog () {
        return restrictCatalog;
    }
}
