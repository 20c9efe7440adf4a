/*
 * Declares the webhook error constants as EnumType instances that also act as ErrorType. Each
 * constant has a code name, English and Korean text, a message key and an HTTP status. Every
 * constant here uses status 500, and WebhookEventException carries one of them to name the
 * failure.
 */
package io.lanrara.common.webhook.event.exception;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.exception.error.ErrorType;

import org.springframework.http.HttpStatus;

public class WebhookErrorType extends EnumType<WebhookErrorType> implements ErrorType {
	/**
	 * Prefix for every message key below; for example, NO_REWARD_CONFIGURATION gets
	 * error.webhook.event.no.reward.configuration.
	 */
	private static final String PREFIX = "error.webhook.event.";

	public static final WebhookErrorType NO_WEBHOOK_EVENT_SERVICE = new WebhookErrorType(
			"NO_WEBHOOK_EVENT_SERVICE",
			"There is no bean named 'rcmWebhookEventService'. Please register a WebhookEventService bean.",
			"WebhookEventService 빈이 등록되지 않아 웹훅을 처리할 수 없습니다.",
			PREFIX + "no.webhook.event.service",
			HttpStatus.INTERNAL_SERVER_ERROR.value());

	public static final WebhookErrorType FAILED_RAISE_WEBHOOK_EVENT = new WebhookErrorType(
			"FAILED_RAISE_WEBHOOK_EVENT",
			"There is an error during raise webhook event.",
			"웹훅 이벤트를 발생시키는 과정에서 오류가 발생했습니다.",
			PREFIX + "failed.raise.webhook.event",
			HttpStatus.INTERNAL_SERVER_ERROR.value());

	/**
	 * Signals that saving a failed-webhook log to the database did not succeed; its Korean text
	 * states that this cannot be recovered.
	 */
	public static final WebhookErrorType ERROR_SAVE_FAILED_LOG = new WebhookErrorType(
			"ERROR_SAVE_FAILED_LOG",
			"There is an error during save failed log.",
			"WebhookFailedLog 를 DB에 저장하는 과정에서 오류가 발생했습니다. 이 오류는 복구될 수 없습니다.",
			PREFIX + "error.save.failed.log",
			HttpStatus.INTERNAL_SERVER_ERROR.value());

	/**
	 * Used when RecipientType is Admin or Specified but no recipient was supplied.
	 */
	public static final WebhookErrorType NO_RECIPIENT_TO_NOTIFICATION = new WebhookErrorType(
			"NO_RECIPIENT_TO_NOTIFICATION",
			"There is no recipient value, but RecipientType is Admin or Specified.",
			"RecipientType이 Admin 이거나 Specified 인 경우 반드시 수신자 정보를 함께 설정해야 합니다.",
			PREFIX + "no.recipient.to.notification",
			HttpStatus.INTERNAL_SERVER_ERROR.value());

	public static final WebhookErrorType NO_NOTIFICATION_CONFIGURATION = new WebhookErrorType(
			"NO_NOTIFICATION_CONFIGURATION",
			"There is no configured Notification-automate.",
			"설정되지 않은 NotificationAutomate 입니다.",
			PREFIX + "no.notification.configuration",
			HttpStatus.INTERNAL_SERVER_ERROR.value());

	public static final WebhookErrorType NO_REWARD_CONFIGURATION = new WebhookErrorType(
			"NO_REWARD_CONFIGURATION",
			"There is no configured reward.",
			"WebhookServiceType이 REWARD 인데, REWARD 정보가 설정되지 않았습니다.",
			PREFIX + "no.reward.configuration",
			HttpStatus.INTERNAL_SERVER_ERROR.value());

	public static final WebhookErrorType NOT_AVAILABLE_WEBHOOK_INFO = new WebhookErrorType(
			"NOT_AVAILABLE_WEBHOOK_INFO",
			"There is no webhookInfo.",
			"WebhookServiceType이 REWARD 인데, REWARD 정보가 설정되지 않았습니다.",
			PREFIX + "not.available.webhook.info",
			HttpStatus.INTERNAL_SERVER_ERROR.value());


	/**
	 * HTTP status code returned by getStatus, held apart from the EnumType data.
	 */
	private int status;

	/**
	 * Public, so more constants can be built elsewhere; status is a plain int, so HttpStatus
	 * values are passed through value().
	 */
	public WebhookErrorType(String type, String friendlyType, String description, String messageKey, int status) {
		super(1, type, friendlyType, description, messageKey);
		this.status = status;
	}

	@Override
	public int getStatus() {
		return this.status;
	}
}
