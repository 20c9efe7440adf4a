/*
 * Collects a theme field's values by name and hands them out as a list sorted by display order.
 * addSiteThemeFieldValue and removeValue change the map and clear the sorted flag. getValues
 * rebuilds and caches the sorted list only when that flag is clear, so repeated reads reuse one
 * list until the next change.
 */
package io.lanrara.common.site.domain.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections4.MapUtils;

public class SiteThemeFieldDTO implements Serializable {
    private String name;
    /**
     * Keyed by value name; the first value added for a name is kept.
     */
    private Map<String,SiteThemeFieldValueDTO> valueMap = new HashMap<>();

    private List<SiteThemeFieldValueDTO> values = new ArrayList<>();

    /**
     * True while values holds the contents of valueMap in sorted order.
     */
    private boolean sorted = false;

    public SiteThemeFieldDTO addSiteThemeFieldValue(SiteThemeFieldValueDTO dto) {
        if (valueMap == null)
            valueMap = new HashMap<>();

        // Null values and names already present are ignored, so the flag is cleared only on a real
        // insert.
        if (dto != null && !valueMap.containsKey(dto.getName())) {
            sorted = false;
            valueMap.put(dto.getName(), dto);
        }

        return this;
    }

    public List<SiteThemeFieldValueDTO> getValues() {
        // An empty map returns a fresh empty list and leaves the cache untouched.
        if (MapUtils.isEmpty(valueMap))
            return new ArrayList<>();

        if (values == null)
            values = new ArrayList<>();

        if (sorted)
            return values;

        values = new ArrayList<>();
        values.addAll(valueMap.values());
        // BeanComparator reads displayOrder through its getter, so
        // SiteThemeFieldValueDTO.getDisplayOrder is needed here; values with equal order keep
        // HashMap iteration order.
        Collections.sort(values, new BeanComparator("displayOrder"));
        sorted = true;

        return values;
    }

    public SiteThemeFieldDTO withName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public SiteThemeFieldDTO clone() {
        // The clone gets its own map but shares the same value objects, so only membership is
        // independent of the original, not the values themselves.
        SiteThemeFieldDTO clone = new SiteThemeFieldDTO().withName(getName());
        for (SiteThemeFieldValueDTO value : getValues()) {
            clone.addSiteThemeFieldValue(value);
        }

        return clone;
    }

    public void removeValue(String fieldName) {
        // Removing a name that is not present leaves the cached list as it is.
        if (valueMap != null && valueMap.containsKey(fieldName)) {
            sorted = false;
            valueMap.remove(fieldName);
        }
    }

    public String getValue(String name) {
        if (valueMap != null && valueMap.containsKey(name)) {
            return valueMap.get(name).getValue();
        }

        return null;
    }

    public String getName() {
        return name;
    }

    public Map<String, SiteThemeFieldValueDTO> getValueMap() {
        return valueMap;
    }
}
