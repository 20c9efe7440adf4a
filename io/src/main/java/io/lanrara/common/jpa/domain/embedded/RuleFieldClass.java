/*
 * Supplies a mapped superclass with a generated RULE_ID key and a text MATCH_RULE expression,
 * which subclasses inherit as columns. addMatchRule grows that expression by appending conditions.
 */
package io.lanrara.common.jpa.domain.embedded;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.jpa.domain.template.MatchRule;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

/**
 * 조건에 대한 공통 필드
 */
@Getter
@Setter
@MappedSuperclass
@NoArgsConstructor
public class RuleFieldClass implements Serializable, MatchRule {

    /**
     * IDENTITY leaves key generation to the database, so id stays null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "RULE_ID")
    @Description(name = "룰 ID", comment = "룰 ID")
    protected Long id;

    @Text
    @Column(name = "MATCH_RULE")
    @Description(name = "룰 표현식", comment = "룰에 대한 표현식")
    @Setter(AccessLevel.PUBLIC)
    protected String matchRule;

    /**
     * A blank rule is replaced, and any other rule gets the new one after an ampersand: "a=1" plus
     * "b=2" gives "a=1&b=2".
     */
    public void addMatchRule(String rule) {
        if(StringUtils.isNotBlank(getMatchRule())) {
            setMatchRule(StringUtils.joinWith("&",getMatchRule(),rule));
        } else {
            setMatchRule(rule);
        }
    }

}
