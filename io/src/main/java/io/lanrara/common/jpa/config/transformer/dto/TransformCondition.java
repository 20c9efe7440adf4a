package io.lanrara.common.jpa.config.transformer.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An entity that implements the interface receives the members and class annotations of the
 * template class, when it carries every required annotation.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TransformCondition {

    private String interfaceClassName;

    private String templateClassName;

    /**
     * Null means no annotation is required; both the builder and the two-argument constructor
     * leave it null.
     */
    private String[] requiredAnnotations;

    public TransformCondition(String interfaceClassName, String templateClassName) {
        this(interfaceClassName, templateClassName, null);
    }
}
