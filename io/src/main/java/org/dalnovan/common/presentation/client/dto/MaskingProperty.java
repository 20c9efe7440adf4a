/*
 * Serializable holder for a masking type and a padding, set and read through plain accessors.
 */
package org.dalnovan.common.presentation.client.dto;

import java.io.Serializable;

import org.dalnovan.common.presentation.client.MaskingType;
import org.dalnovan.common.presentation.client.SupportedFieldType;

public class MaskingProperty implements Serializable {

    private MaskingType type;

    /**
     * As an int field it starts at 0, whereas MaskingOption's padding defaults to 1.
     */
    private int padding;

    /**
     * Returns false for null and true only for STRING or EMAIL. equals on enum constants compares
     * identity, so this behaves the same as ==.
     */
    public static boolean isSupported(final SupportedFieldType fieldType) {
        return (fieldType != null) && (fieldType.equals(SupportedFieldType.STRING) || fieldType.equals(SupportedFieldType.EMAIL));
    }

    public MaskingType getType() {
        return type;
    }

    public int getPadding() {
        return padding;
    }

    public void setType(final MaskingType type) {
        this.type = type;
    }

    public void setPadding(final int padding) {
        this.padding = padding;
    }

}
