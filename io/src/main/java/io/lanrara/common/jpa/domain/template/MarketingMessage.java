package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

/**
 * Template for the marketing message part of a reward configuration.
 */
@AdminPresentationClass
public interface MarketingMessage extends ClassTransformTarget {
}
