package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

@AdminPresentationClass
public interface RuleMapping extends ClassTransformTarget {

  /**
   * 룰 매핑 키 반환
   *
   * @return 룰 매핑 키 값
   */
  default String getRuleKey() {
    // Types without a rule key column report null and ignore the setter below.
    return null;
  }

  /**
   * 룰 매핑 키 설정
   *
   * @param ruleKey 룰 매핑 키 값
   */
  default void setRuleKey(String ruleKey) {
  }

}
