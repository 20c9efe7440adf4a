/*
 * Converts an implementing entity into its serializable T form.
 */
package io.lanrara.common.webhook.event.dto;

import java.io.Serializable;

public interface WebhookEntity<T extends Serializable> {
	T transform();
}
