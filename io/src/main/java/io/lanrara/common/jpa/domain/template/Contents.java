package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

/**
 * Title and body text; the defaults store nothing until a template class supplies the fields.
 */
@AdminPresentationClass
public interface Contents extends ClassTransformTarget {

    /**
     * Without the template fields, title and content always read null and writes are dropped.
     */
    default String getTitle() {
        return null;
    }

    default void setTitle(String title) {
    }

    default String getContent() {
        return null;
    }

    default void setContent(String content) {
    }
}
