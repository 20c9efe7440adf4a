package org.dalnovan.common.sandbox.domain;

/**
 * A sandbox in which admin changes are kept apart until they are promoted.
 */
public interface SandBox {
}
