/*
 * Defines three webhook service kinds as EnumType constants with orders 1 to 3, each flagging
 * whether a customer must be registered before the service runs. Only REWARD sets that flag.
 */
package io.lanrara.common.webhook.event.type;

import io.lanrara.common.enumeration.EnumType;

public class WebhookServiceType extends EnumType<WebhookServiceType> {

	public static final WebhookServiceType EXTERNAL_API = new WebhookServiceType(1, "EXTERNAL_API", "Call external api"
			, "\uc678\ubd80 API \ud638\ucd9c", "global.type.webhook.service.type.external.api", false);

	public static final WebhookServiceType REWARD = new WebhookServiceType(2, "REWARD", "Call Reward Service"
			, "\ub9ac\uc6cc\ub4dc \ucc98\ub9ac", "global.type.webhook.service.type.reward", true);

	public static final WebhookServiceType NOTIFICATION = new WebhookServiceType(3, "NOTIFICATION", "Send notification"
			, "\uba54\uc2dc\uc9c0 \ubc1c\uc1a1", "global.type.webhook.service.type.notification", false);

	/**
	 * Set only by the constructor and never changed afterward.
	 */
	private boolean customerRegisterRequired;

	public WebhookServiceType(int order, String type, String friendlyType, String description, String messageKey, boolean customerRegisterRequired) {
		super(order, type, friendlyType, description, messageKey);
		this.customerRegisterRequired = customerRegisterRequired;
	}

	/**
	 * Webhook 서비스 실행을 위해 고객 정보 등록이 필수인지 여부.
	 * 외부 Open API custom 서비스에서는 특정 사용자를 지정할 필요가 없으므로 required 조건이 필요가 없음.
	 */
	public boolean isCustomerRegisterRequired() {
		// EXTERNAL_API and NOTIFICATION return false here and REWARD returns true.
		return customerRegisterRequired;
	}
}
