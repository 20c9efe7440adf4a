/*
 * Declares a name/value pair whose default accessors return null and drop writes, so an
 * implementing class must supply the storage.
 */
package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

@AdminPresentationClass
public interface Attribute extends ClassTransformTarget {

    default String getName() {
        return null;
    }

    default void setName(String name) {
    }

    default String getValue() {
        return null;
    }

    default void setValue(String value) {
    }

}
