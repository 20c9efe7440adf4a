/*
 * Wraps a WebhookErrorType together with the WebhookContext in which it arose. The type is passed
 * up to ErrorTypeException, and both are kept for handlers.
 */
package io.lanrara.common.webhook.event.exception;

import io.lanrara.common.exception.ErrorTypeException;
import io.lanrara.common.webhook.event.WebhookContext;

public class WebhookEventException extends ErrorTypeException {
	private static final long serialVersionUID = 1L;

	private WebhookContext webhookContext;

	private WebhookErrorType webhookErrorType;

	public WebhookEventException(WebhookErrorType webhookErrorType, WebhookContext context) {
		super(webhookErrorType);
		this.webhookContext = context;
		this.webhookErrorType = webhookErrorType;
	}

	/**
	 * Same as above, but also records the underlying cause.
	 */
	public WebhookEventException(WebhookErrorType webhookErrorType, WebhookContext context, Throwable throwable) {
		super(webhookErrorType, throwable);
		this.webhookContext = context;
		this.webhookErrorType = webhookErrorType;
	}

	public WebhookContext getWebhookContext() {
		return webhookContext;
	}

	/**
	 * Keeps its own typed reference, so callers get a WebhookErrorType without a cast.
	 */
	public WebhookErrorType getWebhookErrorType() {
		return webhookErrorType;
	}
}
