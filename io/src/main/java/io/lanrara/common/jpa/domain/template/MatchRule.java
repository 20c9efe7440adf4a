package io.lanrara.common.jpa.domain.template;

/**
 * Marker for types that hold a rule match expression.
 */
public interface MatchRule {
}
