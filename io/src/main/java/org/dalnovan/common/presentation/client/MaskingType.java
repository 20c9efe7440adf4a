/*
 * Four plain masking modes, chosen through MaskingOption and held by MaskingProperty.
 */
package org.dalnovan.common.presentation.client;

public enum MaskingType {

    HIDDEN_ALL, AFTER_LEFT, AFTER_RIGHT, AFTER_LAST_SPACE;

}
