/*
 * Looks up data-driven enumerations through a service bean taken by name from the Spring
 * application context on each call. getValue returns the display text of one value. getValues
 * returns key-to-display entries for an enumeration's visible values, ordered by display order. A
 * missing enumeration gives null from getValue and an empty map from getValues.
 */
package io.lanrara.common.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumeration;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValue;
import org.dalnovan.common.enumeration.service.DataDrivenEnumerationService;
import org.dalnovan.common.util.ApplicationContextHolder;

public class DataDrivenEnumerationUtil {
    public static String getValue(String enumKey, String enumValueKey) {
        DataDrivenEnumerationService service = getService();

        DataDrivenEnumeration enumeration = service.findEnumByKey(enumKey);
        // The enumeration must exist before its value is looked up; otherwise the result is null
        // without a second service call.
        if (enumeration == null) return null;

        DataDrivenEnumerationValue value = service.findEnumValueByKey(enumKey, enumValueKey);
        return value == null ? null : value.getDisplay();
    }

    public static Map<String, String> getValues(String enumKey) {
        Map<String, String> values = new LinkedHashMap<>();
        
        DataDrivenEnumerationService service = getService();

        DataDrivenEnumeration enumeration = service.findEnumByKey(enumKey);
        if (enumeration == null) return values;

        List<DataDrivenEnumerationValue> enumerationValues = enumeration.getEnumValues();

        if (CollectionUtils.isEmpty(enumerationValues)) return values;

        BeanComparator displayComparator = new BeanComparator("displayOrder");
        // Sorting before filling the LinkedHashMap is what gives the returned map its display
        // order.
        Collections.sort(enumerationValues, displayComparator);

        for (DataDrivenEnumerationValue value : enumerationValues) {
            // Hidden values are left out of the map.
            if (value.getHidden()) continue;
            // With duplicate keys, the later display text wins but the key keeps its first
            // position, because LinkedHashMap does not reorder on re-insertion.
            values.put(value.getKey(), value.getDisplay());
        }

        return values;
    }

    private static DataDrivenEnumerationService getService() {
        // Spring's getBean throws if no bean of this name exists, so every public method fails the
        // same way in that case.
        return (DataDrivenEnumerationService) ApplicationContextHolder.getApplicationContext().getBean("blDataDrivenEnumerationService");
    }
}
