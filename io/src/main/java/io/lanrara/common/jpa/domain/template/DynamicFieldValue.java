package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

/**
 * Name/value of a dynamic form field, tied to the alias of the template that defines the field;
 * the defaults store nothing.
 */
@AdminPresentationClass
public interface DynamicFieldValue extends ClassTransformTarget {

    /**
     * All three properties default to no storage; each reads null until the template fields are
     * added.
     */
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

    default String getTemplateAlias() {
        return null;
    }

    default void setTemplateAlias(String templateAlias) {
    }
}
