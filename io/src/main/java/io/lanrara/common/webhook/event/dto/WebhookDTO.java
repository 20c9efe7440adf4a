/*
 * Holds one webhook's identifiers, endpoint and service types, an optional availability window,
 * rule expressions and a registered-customer flag. The constructor sets the four identity fields;
 * the with- and add- methods then fill the rest in place and return the same instance, so calls
 * can be chained.
 */
package io.lanrara.common.webhook.event.dto;

import io.lanrara.common.util.LocalDateTimeUtil;
import io.lanrara.common.webhook.event.type.WebhookEndpointType;
import io.lanrara.common.webhook.event.type.WebhookServiceType;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

@Getter
@ToString
@EqualsAndHashCode
public class WebhookDTO implements Serializable {
	private Long webhookId;
	private Long webhookInfoId;
	private WebhookEndpointType webhookEndpointType;
	private WebhookServiceType webhookServiceType;
	private LocalDateTime availableAt;
	private LocalDateTime availableUntil;
	private List<String> ruleExpressions;
	private boolean registeredCustomerOnly;

	public WebhookDTO(Long webhookId, Long webhookInfoId, WebhookEndpointType webhookEndpointType,
	                  WebhookServiceType webhookServiceType) {
		this.webhookId = webhookId;
		this.webhookInfoId = webhookInfoId;
		this.webhookEndpointType = webhookEndpointType;
		this.webhookServiceType = webhookServiceType;
	}

	/**
	 * Falls back to LocalDateTime.now() when unset, evaluated on each call, so two reads of an
	 * empty window can differ.
	 */
	public LocalDateTime getAvailableAt() {
		return availableAt == null ? LocalDateTime.now() : availableAt;
	}

	public LocalDateTime getAvailableUntil() {
		return availableUntil == null ? LocalDateTime.now() : availableUntil;
	}

	/**
	 * Passes the raw fields, not the getters above, so the now() fallback does not apply to this
	 * check.
	 */
	public boolean isAvailableDate() {
		return LocalDateTimeUtil.isBetween(availableAt, availableUntil, true);
	}

	public WebhookDTO withAvailableAt(LocalDateTime availableAt) {
		this.availableAt = availableAt;
		return this;
	}

	public WebhookDTO withAvailableUntil(LocalDateTime availableUntil) {
		this.availableUntil = availableUntil;
		return this;
	}

	public WebhookDTO addRuleExpression(String ruleExpression) {
		// Created lazily on the first add because no constructor sets the list.
		if (ruleExpressions == null) {
			ruleExpressions = new ArrayList<>();
		}
		ruleExpressions.add(ruleExpression);
		return this;
	}

	/**
	 * Stores the caller's list itself, so a later addRuleExpression appends to that same list.
	 */
	public WebhookDTO withRuleExpressions(List<String> ruleExpressions) {
		this.ruleExpressions = ruleExpressions;
		return this;
	}

	public WebhookDTO withRegisteredCustomerOnly(boolean registeredCustomerOnly) {
		this.registeredCustomerOnly = registeredCustomerOnly;
		return this;
	}

}
