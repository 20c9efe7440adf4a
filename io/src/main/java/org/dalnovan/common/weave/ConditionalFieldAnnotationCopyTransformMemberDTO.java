package org.dalnovan.common.weave;

/**
 * Names the field annotations that are copied onto a target class when the property that
 * conditions them is on.
 */
public class ConditionalFieldAnnotationCopyTransformMemberDTO {
}
