package org.dalnovan.common.presentation;

/**
 * Overrides whether a field is required; IGNORED keeps the value from the column mapping.
 */
public enum RequiredOverride {

    REQUIRED, NOT_REQUIRED, IGNORED

}
