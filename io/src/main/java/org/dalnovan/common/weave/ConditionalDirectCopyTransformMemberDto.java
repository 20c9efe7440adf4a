package org.dalnovan.common.weave;

/**
 * Names the template classes whose members are copied into a target class when the property
 * that conditions them is on.
 */
public class ConditionalDirectCopyTransformMemberDto {
}
