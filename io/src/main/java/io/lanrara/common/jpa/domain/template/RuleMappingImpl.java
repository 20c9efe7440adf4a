/*
 * Stores a rule mapping key in the RULE_KEY column with plain accessors. @TemplateClass ties it to
 * RuleMapping, whose default accessors return null and discard writes.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.TemplateClass;

import java.io.Serializable;

import javax.persistence.Column;

@TemplateClass(RuleMapping.class)
public class RuleMappingImpl implements Serializable, EnhancedTemplate {

  @Column(name = "RULE_KEY")
  @Description(name = "Rule 매핑 키",
               comment = "시스템에서 사용하는 Rule 매핑 키 값")
  protected String ruleKey;

  public String getRuleKey() {
    return ruleKey;
  }

  public void setRuleKey(final String ruleKey) {
    this.ruleKey = ruleKey;
  }

}
