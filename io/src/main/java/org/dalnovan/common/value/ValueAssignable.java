package org.dalnovan.common.value;

import java.io.Serializable;

/**
 * Named value, such as an extra attribute of an entity.
 */
public interface ValueAssignable<T extends Serializable> extends Serializable {

    String getName();

    void setName(String name);

    /**
     * The value is Serializable so the whole holder can be serialized.
     */
    T getValue();

    void setValue(T value);

}
