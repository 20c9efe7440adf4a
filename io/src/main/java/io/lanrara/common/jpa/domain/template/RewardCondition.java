package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

/**
 * Template for the condition part of a reward configuration.
 */
@AdminPresentationClass
public interface RewardCondition extends ClassTransformTarget {
}
