package org.dalnovan.common.enumeration.domain;

import java.io.Serializable;
import java.util.List;

/**
 * An enumeration whose values are kept in the database, identified by its key.
 */
public interface DataDrivenEnumeration extends Serializable {

    /**
     * The live owned list; removing a value from it deletes that value.
     */
    List<DataDrivenEnumerationValue> getEnumValues();
}
