/*
 * Enumerates three segment fetch states: inactive, outdated and active.
 */
package io.lanrara.common.util.type;

public enum SegmentFetchType {
    INACTIVE, OUTDATED, ACTIVE
}
