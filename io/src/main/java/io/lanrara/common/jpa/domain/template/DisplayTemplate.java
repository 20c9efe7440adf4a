package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

/**
 * Path of the theme template used to render the entity; the defaults store nothing.
 */
@AdminPresentationClass
public interface DisplayTemplate extends ClassTransformTarget {

    /**
     * Writes are dropped by default, so the path stays null until the field is added.
     */
    default String getTemplatePath() {
        return null;
    }

    default void setTemplatePath(String templatePath) {
    }
}
