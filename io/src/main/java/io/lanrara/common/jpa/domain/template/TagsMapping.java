/*
 * Optional tag contract. Its defaults return null and ignore writes, so an implementer with no tag
 * storage exposes no tags.
 */
package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

@AdminPresentationClass
public interface TagsMapping extends ClassTransformTarget {
    default String[] getTags() {
        return null;
    }
    default void setTags(String... tag) {};
}
