package io.lanrara.common.jpa.domain.template;

/**
 * Marker for template classes that supply the fields and accessors of a template interface.
 */
public interface EnhancedTemplate {
}
