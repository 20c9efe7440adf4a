/*
 * Declares optional attribute-map accessors whose defaults do nothing, plus a helper that flattens
 * the map into name/value strings.
 */
package io.lanrara.common.jpa.domain.template;

import java.util.HashMap;
import java.util.Map;

public interface AdditionalAttributes {
    default Map<String, Attribute> getAdditionalAttributes() {
        return null;
    }

    default void addAdditionalAttribute(String name, String value) {}

    default void setAdditionalAttributes(Map<String, Attribute> additionalModels) {}

    /**
     * Keys come from each Attribute's getName, not from the map key, so equal names collapse to
     * the one iterated last. getAdditionalAttributes must be overridden to return a non-null map
     * first.
     */
    default Map<String, String> getAdditionalAttributeValues() {
        return getAdditionalAttributes().entrySet().stream()
                .collect(HashMap::new,
                        (m, e) -> m.put(e.getValue().getName(), e.getValue().getValue()),
                        HashMap::putAll
                );
    }

}
