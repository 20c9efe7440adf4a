package io.lanrara.common.jpa.domain.template;

/**
 * Marker for template interfaces whose fields are added to implementing entities by class
 * transformation.
 */
public interface ClassTransformTarget {
}
