/*
 * Stores a persisted decimal priority that defaults to 100, where, by its own description, a
 * smaller number means a higher priority. The getter substitutes 100 whenever the field is null,
 * so callers of getPriority never receive null from this class.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.hibernate.annotations.Index;

@TemplateClass(Priority.class)
public class PriorityImpl implements Serializable, EnhancedTemplate {

  /**
   * Precision 10 with scale 6 leaves four integer digits, so the column can hold up to
   * 9999.999999. This lines up with the -9999 to 9999 bounds given to the admin validator. The
   * field uses visibility HIDDEN_ALL and the INTEGER field type.
   */
  @Column(name = "ORDER_PRIORITY", precision = 10, scale = 6)
  @Description(name = "우선순위",
               comment = "우선순위. 오름차순, 즉 작은 수가 높은 우선순위를 갖는다.")
  @Index(name = "ENHANCED_ORDER_PRIORITY_INDEX", columnNames = {"ORDER_PRIORITY"})
  @AdminPresentation(friendlyName = "Display_Priority",
                     visibility = VisibilityEnum.HIDDEN_ALL,
                     fieldType = SupportedFieldType.INTEGER,
                     tooltip = "노출 우선순위. 오름차순, 즉 작은 수가 높은 우선순위를 갖습니다.",
                     validationConfigurations = @ValidationConfiguration(
                                                 validationImplementation = "rcmCompareNumberValidator",
                                                 configurationItems = { @ConfigurationItem(
                                                                           itemName = "MIN_VALUE",
                                                                           itemValue = "-9999"),
                                                                        @ConfigurationItem(
                                                                           itemName = "MIN_VALUE_IS_PROPERTY",
                                                                           itemValue = "false"),
                                                                        @ConfigurationItem(
                                                                           itemName = "MAX_VALUE",
                                                                           itemValue = "9999"),
                                                                        @ConfigurationItem(
                                                                           itemName = "MAX_VALUE_IS_PROPERTY",
                                                                           itemValue = "false") } )
                                                                        )
  protected BigDecimal priority = new BigDecimal(100);

  public BigDecimal getPriority() {
    // A null field, for example after setPriority(null), reads back as 100, the same value the
    // field is initialised with.
    return (priority == null) ? new BigDecimal(100) : priority;
  }

  /**
   * The value is stored exactly as given, null included, and the getter covers the null case with
   * the default.
   */
  public void setPriority(BigDecimal priority) {
    this.priority = priority;
  }


}
