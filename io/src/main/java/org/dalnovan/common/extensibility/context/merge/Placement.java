package org.dalnovan.common.extensibility.context.merge;

/**
 * Where the source bean's items go in the target bean.
 */
public enum Placement {
    /**
     * Adds the source's items after the target's existing ones.
     */
    APPEND
}
