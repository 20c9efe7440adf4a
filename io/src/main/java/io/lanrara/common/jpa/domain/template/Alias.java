/*
 * Declares alias accessors with inert defaults: getAlias returns null and setAlias discards the
 * value.
 */
package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

@AdminPresentationClass
public interface Alias extends ClassTransformTarget {

    default String getAlias() {
        return null;
    }

    default void setAlias(String alias) {
    }
}
