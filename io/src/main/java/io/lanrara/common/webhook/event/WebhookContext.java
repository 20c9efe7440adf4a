/*
 * Carries one webhook event and raises it to the webhook event service. The event holds the
 * endpoint type, the main entity, a customer-registered flag, a status, and maps of attributes and
 * entities. Entities implementing WebhookEntity are reloaded through the platform entity manager
 * by their identifier, and the entity map stores them in transformed form. raise asks
 * WebhookEventHolder how the endpoint is registered and passes the context to the service unless
 * the answer is DO_NOT_REGISTER. The service and the entity manager are looked up lazily from the
 * application context and kept in fields.
 */
package io.lanrara.common.webhook.event;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.jpa.config.persistence.PlatformSessionFactoryBuilderFactory;
import io.lanrara.common.webhook.event.dto.WebhookEntity;
import io.lanrara.common.webhook.event.exception.WebhookErrorType;
import io.lanrara.common.webhook.event.exception.WebhookEventException;
import io.lanrara.common.webhook.event.service.WebhookEventService;
import io.lanrara.common.webhook.event.type.WebhookEndpointType;
import io.lanrara.common.webhook.event.type.WebhookEventStatusType;
import io.lanrara.common.webhook.event.type.WebhookRegisterType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.ToString;

import org.dalnovan.common.presentation.RuleIdentifierType;
import org.dalnovan.common.util.ApplicationContextHolder;
import org.dalnovan.common.util.dao.DynamicDaoHelper;
import org.dalnovan.common.util.dao.DynamicDaoHelperImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;

@Getter
@ToString
public class WebhookContext<T extends WebhookEndpointType, Q extends Serializable> implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(WebhookContext.class);

    private T webhookEndpointType;
    private Q entity;
    private boolean isCustomerRegistered;
    private WebhookEventStatusType webhookEventStatusType;
    private Map<String, Object> attributes = new HashMap<>();
    private Map<String, Object> entities = new HashMap<>();
    private WebhookEventService webhookEventService;
    private DynamicDaoHelper dynamicDaoHelper = new DynamicDaoHelperImpl();
    /**
     * Left out of the Lombok getters; access goes through getEntityManager, which loads it on
     * first use.
     */
    @Getter(AccessLevel.NONE)
    private PlatformEntityManager em;

    protected WebhookContext(T webhookEndpointType, Q entity, boolean isCustomerRegistered) {
        this.webhookEndpointType = webhookEndpointType;
        this.entity = (Q) refresh(entity);
        this.isCustomerRegistered = isCustomerRegistered;
        // The first rule field of the endpoint type picks the key for the main entity, so the
        // endpoint type must expose at least one rule field or this index fails.
        RuleIdentifierType ruleIdentifierType = (RuleIdentifierType) RuleIdentifierType.getInstance(RuleIdentifierType.class, webhookEndpointType.getRuleFields()[0]);
        // The constructor argument is passed here, and addEntity reloads and transforms it on its
        // own when it is a WebhookEntity.
        addEntity(ruleIdentifierType.getEntityKey(), entity);
    }

    /**
     * An unset status reads as RAISED; this hand-written getter replaces the one Lombok would
     * generate.
     */
    public WebhookEventStatusType getWebhookEventStatusType() {
        return webhookEventStatusType == null ? WebhookEventStatusType.RAISED : webhookEventStatusType;
    }

    public WebhookContext<T, Q> withWebhookEventStatusType(WebhookEventStatusType webhookEventStatusType) {
        this.webhookEventStatusType = webhookEventStatusType;
        return this;
    }

    public WebhookContext<T, Q> addAttribute(String key, Object value) {
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        attributes.put(key, value);
        return this;
    }

    public WebhookContext<T, Q> addEntity(String key, Object value) {
        if (entities == null) {
            entities = new HashMap<>();
        }
        // Lazy properties are loaded before any reload or transform, whatever the value's type.
        PlatformSessionFactoryBuilderFactory.loadLazyProperties(value);
        // Only WebhookEntity values are reloaded and replaced by their transform result; other
        // values go into the map unchanged.
        if (value instanceof WebhookEntity) {
            value = refresh(value);
            value = ((WebhookEntity) value).transform();
        }
        entities.put(key, value);
        return this;
    }

    public void raise() {
        try {
            WebhookRegisterType registerType = WebhookEventHolder.getWebhookRegisterType(getWebhookEndpointType(), isCustomerRegistered);
            // The holder answers DO_NOT_REGISTER when no webhooks of either kind are cached, and
            // then no service call is made.
            if (!registerType.equals(WebhookRegisterType.DO_NOT_REGISTER)) {
                WebhookEventService eventService = getService();
                try {
                    eventService.listenWebhookEvent(this);
                } catch (Exception e) { // Prevent Webhook error.
                    eventService.logException(this, e);
                }
            }
        } catch (WebhookEventException e) {
            // Only a missing service bean is logged, with the translated warning text and this
            // context's Lombok toString; other WebhookEventException types end here with no
            // output.
            if (e.getWebhookErrorType() != null && e.getWebhookErrorType().equals(WebhookErrorType.NO_WEBHOOK_EVENT_SERVICE)) {
                log.warn(e.getWebhookErrorType().getTranslatedType());
                log.warn(toString());
            }
        }
    }

    /**
     * The bean is fetched by name once and kept in the field; a missing bean becomes a
     * WebhookEventException, which raise catches.
     */
    protected WebhookEventService getService() throws WebhookEventException {
        if (webhookEventService == null) {
            try {
                webhookEventService = (WebhookEventService) ApplicationContextHolder.getApplicationContext().getBean("rcmWebhookEventService");
            } catch (NoSuchBeanDefinitionException e) {
                throw new WebhookEventException(WebhookErrorType.NO_WEBHOOK_EVENT_SERVICE, this);
            }
        }
        return webhookEventService;
    }

    public String getRawData() {
        return null;
    }

    /**
     * Non-WebhookEntity values and entities without an identifier come back unchanged. Otherwise
     * the result is whatever find returns for the entity's class and identifier, and under JPA
     * that is null when no row matches.
     */
    protected Object refresh(Object entity) {
        if (!(entity instanceof WebhookEntity)) {
            return entity;
        } else {
            if (dynamicDaoHelper.getIdentifier(entity) != null) {
                entity = getEntityManager().find(entity.getClass(), dynamicDaoHelper.getIdentifier(entity));
            }
            return entity;
        }
    }

    /**
     * Lookup errors are swallowed and em stays null, so the next call tries the lookup again.
     */
    private PlatformEntityManager getEntityManager() {
        if (em == null) {
            try {
                em = (PlatformEntityManager) ApplicationContextHolder.getApplicationContext().getBean("platformEntityManager");
            } catch (Exception e) { }
        }
        return em;
    }

    public WebhookContext<T, Q> withCustomerRegistered(boolean customerRegistered) {
        isCustomerRegistered = customerRegistered;
        return this;
    }

}
