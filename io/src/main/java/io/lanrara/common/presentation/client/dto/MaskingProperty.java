/*
 * Holds a serializable pair of a masking type and an integer padding, changeable through setters
 * after construction. A static check tells which field types can take a masking property at all.
 */
package io.lanrara.common.presentation.client.dto;

import java.io.Serializable;

import org.dalnovan.common.presentation.client.MaskingType;
import org.dalnovan.common.presentation.client.SupportedFieldType;

public class MaskingProperty implements Serializable {

  private MaskingType type;

  private int padding;

  public MaskingProperty(MaskingType type, int padding) {
    this.type = type;
    this.padding = padding;
  }

  /**
   * Returns true only for STRING or EMAIL. A null field type yields false because the null check
   * runs before equals.
   */
  public static boolean isSupported(SupportedFieldType fieldType) {
    return fieldType != null
        && (fieldType.equals(SupportedFieldType.STRING)
        || fieldType.equals(SupportedFieldType.EMAIL));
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
