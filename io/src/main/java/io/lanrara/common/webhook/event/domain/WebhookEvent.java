package io.lanrara.common.webhook.event.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

/**
 * A raised webhook event in the buffer table, one row per matching registered webhook, or one
 * failure row. Entities and attributes are kept as JSON.
 */
public interface WebhookEvent extends EssentialEntity {

    /**
     * Null on a failure row, because logException saves one without a webhook.
     */
    Long getWebhookId();

    void setWebhookId(Long webhookId);

    String getWebhookEndpointType();

    void setWebhookEndpointType(String webhookEndpointType);

    String getWebhookEventStatusType();

    void setWebhookEventStatusType(String webhookEventStatusType);

    /**
     * Copied from the context when the row is built, for both kinds of row.
     */
    boolean isCustomerRegistered();

    void setCustomerRegistered(boolean customerRegistered);

    String getEntities();

    void setEntities(String entities);

    String getAttributes();

    void setAttributes(String attributes);

    /**
     * Holds the full stack trace on FAILED rows and is left unset on other rows.
     */
    String getErrorMessage();

    void setErrorMessage(String errorMessage);
}
