/*
 * Defines a comparable priority whose default accessors return zero and discard writes. The
 * Integer setter converts its value and passes it to the BigDecimal setter.
 */
package io.lanrara.common.jpa.domain.template;

import java.math.BigDecimal;

import org.dalnovan.common.presentation.AdminPresentationClass;

@AdminPresentationClass
public interface Priority extends ClassTransformTarget, Comparable<Priority> {

  default BigDecimal getPriority() {
    return new BigDecimal(0);
  }

  default void setPriority(BigDecimal priority) {

  }

  default void setPriority(Integer priority) {
    setPriority(new BigDecimal(priority));
  }

  /**
   * 우선순위의 정수 값을 기준으로 오름차순 비교.
   */
  @Override
  default int compareTo(Priority p) {
    // Only the integer parts are compared, so priorities 1.2 and 1.9 give 0, while 2.5 against 1.9
    // gives 1 because 2 is greater than 1.
    if (p.getPriority().intValue() > getPriority().intValue()) {
      return -1;
    } else if (p.getPriority().intValue() == getPriority().intValue()) {
      return 0;
    }
    return 1;
  }

}
