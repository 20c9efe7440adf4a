/*
 * Joins the reward condition and marketing message contracts into one type without adding members.
 */
package io.lanrara.common.jpa.domain.template;

public interface RewardConfiguration extends RewardCondition, MarketingMessage {

}
