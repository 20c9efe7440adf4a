/*
 * Keeps one static registry, shared by every caller, that groups classes by the multi-tenant kinds
 * they implement. Classes enter through put(Class), which tests the class against three marker
 * interfaces and files it under each kind it matches. contains then answers whether a class is
 * registered for a kind, either from a Class or from a class name. Registrations stay for as long
 * as the class stays loaded.
 */
package io.lanrara.common.jpa.domain.multitenant;

import io.lanrara.common.jpa.domain.template.CatalogAware;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.site.service.type.MultiTenantType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

public class MultiTenantContext implements Serializable {

    /**
     * Maps each kind to its registered classes. A class that implements two marker interfaces sits
     * in two sets.
     */
    private static final Map<MultiTenantType, Set<Class<?>>> MULTI_TENANT_TYPE_CLASS_MAP = new ConcurrentHashMap<>();

    /**
     * The three checks are separate ifs, not else-ifs. So a class that implements both SiteAware
     * and CatalogAware is filed under SITE and under CATALOG.
     */
    public static void put(Class<?> clz) {
        if (SiteAware.class.isAssignableFrom(clz)) {
            put(MultiTenantType.SITE, clz);
        }

        if (CatalogAware.class.isAssignableFrom(clz)) {
            put(MultiTenantType.CATALOG, clz);
        }

        if (SiteMarker.class.isAssignableFrom(clz)) {
            put(MultiTenantType.SITE_MARKER, clz);
        }
    }

    /**
     * Creates the set the first time a kind is used. A class that is already present is skipped,
     * so registering it again changes nothing.
     */
    private static void put(MultiTenantType multiTenantType, Class<?> clz) {
        Set<Class<?>> classes = MULTI_TENANT_TYPE_CLASS_MAP.get(multiTenantType);
        if(CollectionUtils.isEmpty(classes)) {
            classes = new HashSet<>();
        }
        if (!classes.contains(clz)) {
            classes.add(clz);
            MULTI_TENANT_TYPE_CLASS_MAP.put(multiTenantType, classes);
        }
    }

    /**
     * False when nothing has been registered yet or when the type has no set, because a missing
     * set is looked up as empty.
     */
    public static boolean contains(MultiTenantType multiTenantType, Class<?> clz) {
        return MapUtils.isNotEmpty(MULTI_TENANT_TYPE_CLASS_MAP)
                && CollectionUtils.containsAny(MULTI_TENANT_TYPE_CLASS_MAP.getOrDefault(multiTenantType, new HashSet<>()), clz);
    }

    /**
     * Class.forName loads and initializes the named class. An unknown name prints the stack trace
     * and returns false instead of throwing.
     */
    public static boolean contains(MultiTenantType multiTenantType, String className) {

        try {
            Class<?> clz = Class.forName(className);
            return contains(multiTenantType, clz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the live registry itself, not a copy. Changes made through it affect every later
     * lookup.
     */
    public static Map<MultiTenantType, Set<Class<?>>> getMULTI_TENANT_TYPE_CLASS_MAP() {
        return MULTI_TENANT_TYPE_CLASS_MAP;
    }
}
