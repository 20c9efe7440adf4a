package io.lanrara.common.webhook.event.dao;

import io.lanrara.common.webhook.event.domain.Webhook;
import io.lanrara.common.webhook.event.domain.WebhookEvent;

import java.util.List;

/**
 * Data access for the registered webhooks and the event buffer.
 */
public interface WebhookEventDao {

    /**
     * A null argument drops that filter.
     */
    List<Webhook> getWebhooks(Boolean immediate, String webhookEndpointType);

    /**
     * Changes whenever a webhook row is added, removed or updated.
     */
    String getLatestVersion();

    /**
     * Stores one buffer row. The service calls it once per matching webhook, or once for a failure
     * log.
     */
    void save(WebhookEvent webhookEvent);
}
