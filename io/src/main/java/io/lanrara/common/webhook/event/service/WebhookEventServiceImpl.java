package io.lanrara.common.webhook.event.service;

import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.webhook.event.WebhookContext;
import io.lanrara.common.webhook.event.dao.WebhookEventDao;
import io.lanrara.common.webhook.event.domain.Webhook;
import io.lanrara.common.webhook.event.domain.WebhookEvent;
import io.lanrara.common.webhook.event.domain.WebhookEventImpl;
import io.lanrara.common.webhook.event.dto.WebhookDTO;
import io.lanrara.common.webhook.event.exception.WebhookErrorType;
import io.lanrara.common.webhook.event.exception.WebhookEventException;
import io.lanrara.common.webhook.event.type.WebhookEndpointType;
import io.lanrara.common.webhook.event.type.WebhookEventStatusType;
import io.lanrara.common.webhook.event.type.WebhookServiceType;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Keeps the registered webhooks in T_WEBHOOK and buffers raised events in T_WEBHOOK_EVENT. Writes
 * run in their own transaction, so a webhook failure never marks the caller's for rollback.
 */
@Service("rcmWebhookEventService")
public class WebhookEventServiceImpl implements WebhookEventService {

    /**
     * A single shared instance is enough, because Gson holds no per-call state.
     */
    private static final Gson GSON = new Gson();

    /**
     * A TypeToken is needed because a plain List.class would lose the String element type at
     * runtime.
     */
    private static final Type RULE_EXPRESSIONS_TYPE = new TypeToken<List<String>>() {}.getType();

    @Resource(name = "rcmWebhookEventDao")
    protected WebhookEventDao webhookEventDao;

    /**
     * One row per registered webhook of the context's endpoint type, so nothing is stored for a
     * type with none.
     */
    @Override
    @Transactional(value = "rcmTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public <T extends WebhookEndpointType, Q extends Serializable> void listenWebhookEvent(WebhookContext<T, Q> context) {
        // Serialized once outside the loop, so every row for this context gets identical JSON.
        String entities = GSON.toJson(context.getEntities());
        String attributes = GSON.toJson(context.getAttributes());
        // A null immediate matches both immediate and waiting webhooks, so each one gets its own
        // RAISED-style row carrying the context's status.
        for (Webhook webhook : webhookEventDao.getWebhooks(null, context.getWebhookEndpointType().getType())) {
            // A fresh entity is built each pass, because reusing one would save the same row again
            // instead of adding another.
            WebhookEvent event = createWebhookEvent(context, context.getWebhookEventStatusType());
            event.setWebhookId(webhook.getId());
            event.setEntities(entities);
            event.setAttributes(attributes);
            // A runtime exception from any save rolls back this new transaction, so none of this
            // context's rows are kept.
            webhookEventDao.save(event);
        }
    }

    /**
     * A log that cannot be stored becomes ERROR_SAVE_FAILED_LOG, which raise() keeps from its
     * caller.
     */
    @Override
    @Transactional(value = "rcmTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public <T extends WebhookEndpointType, Q extends Serializable> void logException(WebhookContext<T, Q> context, Exception e) {
        // The try also covers building the row, so a null endpoint type is reported as
        // ERROR_SAVE_FAILED_LOG too.
        try {
            WebhookEvent event = createWebhookEvent(context, WebhookEventStatusType.FAILED);
            // The whole stack trace is stored, not only the message.
            event.setErrorMessage(ExceptionUtils.getStackTrace(e));
            webhookEventDao.save(event);
        } catch (Exception saveError) {
            throw new WebhookEventException(WebhookErrorType.ERROR_SAVE_FAILED_LOG, context, saveError);
        }
    }

    /**
     * Both callers set the status explicitly. The context's endpoint type must be non-null or this
     * throws.
     */
    private WebhookEvent createWebhookEvent(WebhookContext<?, ?> context, WebhookEventStatusType status) {
        WebhookEvent event = new WebhookEventImpl();
        event.setWebhookEndpointType(context.getWebhookEndpointType().getType());
        event.setWebhookEventStatusType(status.getType());
        event.setCustomerRegistered(context.isCustomerRegistered());
        return event;
    }

    /**
     * The table's version code and the number of endpoint types declared so far: an endpoint type
     * is known only once its class is loaded, so the holder reloads when a new one appears.
     */
    @Override
    public String getLatestVersion() {
        // For example, a version code of abc with 4 declared endpoint types gives abc_4.
        return webhookEventDao.getLatestVersion() + "_" + WebhookEndpointType.CHILD_TYPES.size();
    }

    @Override
    public Map<WebhookEndpointType, List<WebhookDTO>> getImmediateWebhooks() {
        return getWebhooks(true);
    }

    @Override
    public Map<WebhookEndpointType, List<WebhookDTO>> getSuspendedWebhooks() {
        return getWebhooks(false);
    }

    /**
     * Rows of an endpoint type not declared (loaded) yet are left out.
     */
    protected Map<WebhookEndpointType, List<WebhookDTO>> getWebhooks(boolean immediate) {
        // groupingBy creates no key for a type without rows, so Map.get returns null for that type
        // rather than an empty list. Within each list the DAO's id order is kept.
        return webhookEventDao.getWebhooks(immediate, null).stream()
                .map(this::toDTO)
                .filter(webhook -> webhook.getWebhookEndpointType() != null)
                .collect(Collectors.groupingBy(WebhookDTO::getWebhookEndpointType));
    }

    protected WebhookDTO toDTO(Webhook webhook) {
        // A null rule column gives a null list. Malformed JSON throws and fails the whole map, not
        // just this row.
        return new WebhookDTO(webhook.getId(), webhook.getWebhookInfoId(),
                WebhookEndpointType.getWebhookEndpointType(webhook.getWebhookEndpointType()),
                EnumTypeUtil.getEnumType(WebhookServiceType.class, webhook.getWebhookServiceType()))
                .withAvailableAt(webhook.getAvailableAt())
                .withAvailableUntil(webhook.getAvailableUntil())
                .withRuleExpressions(GSON.fromJson(webhook.getRuleExpressions(), RULE_EXPRESSIONS_TYPE))
                .withRegisteredCustomerOnly(webhook.isRegisteredCustomerOnly());
    }
}
