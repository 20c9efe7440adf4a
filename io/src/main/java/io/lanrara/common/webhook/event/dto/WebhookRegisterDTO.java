/*
 * Carries an endpoint type and a customer-registered flag, set only through the all-args
 * constructor in that order; the boxed flag may be null.
 */
package io.lanrara.common.webhook.event.dto;

import io.lanrara.common.webhook.event.type.WebhookEndpointType;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class WebhookRegisterDTO implements Serializable {
	private WebhookEndpointType webhookEndpointType;
	private Boolean customerRegistered;
}
