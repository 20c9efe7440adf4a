package org.dalnovan.common.enumeration.service;

import org.dalnovan.common.enumeration.domain.DataDrivenEnumeration;
import org.dalnovan.common.enumeration.domain.DataDrivenEnumerationValue;

/**
 * Reads the enumerations stored in T_ENUM and their values in T_ENUM_ITEM.
 */
public interface DataDrivenEnumerationService {

    /**
     * Returns the enumeration with the given key, its values loaded, or null when there is none.
     */
    DataDrivenEnumeration findEnumByKey(String enumKey);

    /**
     * Returns the value with the given key in the enumeration with the given key, or null.
     */
    DataDrivenEnumerationValue findEnumValueByKey(String enumKey, String valueKey);
}
