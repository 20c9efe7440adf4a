package io.lanrara.common.webhook.event.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

import java.time.LocalDateTime;

/**
 * A registered webhook: what WebhookDTO carries, and whether its events run at once or wait.
 * Endpoint and service types are kept as their type strings, the rule expressions as a JSON list.
 */
public interface Webhook extends EssentialEntity {

    /**
     * Returned to callers inside WebhookDTO, not read by this service.
     */
    Long getWebhookInfoId();

    void setWebhookInfoId(Long webhookInfoId);

    /**
     * Must be the type string of a declared WebhookEndpointType, or the service leaves the row out
     * when grouping.
     */
    String getWebhookEndpointType();

    void setWebhookEndpointType(String webhookEndpointType);

    String getWebhookServiceType();

    void setWebhookServiceType(String webhookServiceType);

    LocalDateTime getAvailableAt();

    void setAvailableAt(LocalDateTime availableAt);

    LocalDateTime getAvailableUntil();

    void setAvailableUntil(LocalDateTime availableUntil);

    /**
     * Read back with Gson as a List of String, so it must hold a JSON array of strings.
     */
    String getRuleExpressions();

    void setRuleExpressions(String ruleExpressions);

    boolean isRegisteredCustomerOnly();

    void setRegisteredCustomerOnly(boolean registeredCustomerOnly);

    /**
     * Picks which of getImmediateWebhooks or getSuspendedWebhooks returns this row.
     */
    boolean isImmediate();

    void setImmediate(boolean immediate);
}
