package org.dalnovan.common.enumeration.domain;

import java.io.Serializable;

/**
 * One value of a DataDrivenEnumeration: a key, the text shown for it, its order and whether it is
 * hidden.
 */
public interface DataDrivenEnumerationValue extends Serializable {

    String getKey();

    String getDisplay();

    /**
     * Boxed, so a null column comes back as null rather than false.
     */
    Boolean getHidden();

    Integer getDisplayOrder();
}
