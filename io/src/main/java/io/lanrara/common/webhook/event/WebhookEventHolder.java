/*
 * Keeps process-wide static caches of registered webhooks, split into immediate and suspended maps
 * keyed by endpoint type. A third cache holds the register type computed for each pair of endpoint
 * and customer flag. All three are reloaded from the rcmWebhookEventService bean when the
 * application is ready, and again whenever the version string that service reports differs from
 * the stored one. getWebhookRegisterType checks the version on every call, under the
 * WEBHOOK_EVENT_CACHE lock, before it reads, so its answers follow the latest loaded data. The
 * register-type cache is cleared on every reload because its entries are derived from the two
 * webhook maps.
 */
package io.lanrara.common.webhook.event;

import io.lanrara.common.webhook.event.dto.WebhookDTO;
import io.lanrara.common.webhook.event.dto.WebhookRegisterDTO;
import io.lanrara.common.webhook.event.service.WebhookEventService;
import io.lanrara.common.webhook.event.type.WebhookEndpointType;
import io.lanrara.common.webhook.event.type.WebhookRegisterType;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.util.ApplicationContextHolder;
import org.dalnovan.common.util.EfficientLRUMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class WebhookEventHolder implements ApplicationListener<ApplicationReadyEvent> {

    private static final Logger log = LoggerFactory.getLogger(WebhookEventHolder.class);

    @Autowired(required = false)
    protected WebhookEventService webhookEventService;

    /**
     * The three maps are static and shared across all instances; reloads and register-type lookups
     * hold the WEBHOOK_EVENT_CACHE lock while they change or read them.
     */
    private static final Map<WebhookEndpointType, List<WebhookDTO>> SUSPENDED_WEBHOOKS = new EfficientLRUMap<>(300);
    private static final Map<WebhookEndpointType, List<WebhookDTO>> IMMEDIATE_WEBHOOKS = new EfficientLRUMap<>(300);
    private static final Map<WebhookRegisterDTO, WebhookRegisterType> WEBHOOK_EVENT_CACHE = new EfficientLRUMap<>(10);
    /**
     * Version of the data now loaded into the maps; it changes only after a reload finishes.
     */
    private static String CACHED_VERSION = "";

    @Override
    public void onApplicationEvent(ApplicationReadyEvent applicationReadyEvent) {
        // Loads the caches once the application has fully started, so the first lookup does not
        // have to.
        refresh();
    }

    public static final Map<WebhookEndpointType, List<WebhookDTO>> getRegisteredWebhooks(boolean immediate) {
        // Returns the live static map, not a copy, so changes made by the caller affect later
        // lookups.
        if (immediate) return IMMEDIATE_WEBHOOKS;
        else return SUSPENDED_WEBHOOKS;
    }

    public static WebhookRegisterType getWebhookRegisterType(WebhookEndpointType endpointType, boolean isCustomerRegistered) {
        WebhookRegisterDTO dto = new WebhookRegisterDTO(endpointType, isCustomerRegistered);
        synchronized (WEBHOOK_EVENT_CACHE) {
            refresh();
            // Cached answers are keyed by the WebhookRegisterDTO pair, so equal endpoint and flag
            // values share one entry, although the computed type depends only on the endpoint
            // type.
            if (WEBHOOK_EVENT_CACHE.containsKey(dto)) {
                return WEBHOOK_EVENT_CACHE.get(dto);
            }
            WebhookRegisterType registerType = getWebhookRegisterType(dto.getWebhookEndpointType());
            WEBHOOK_EVENT_CACHE.put(dto, registerType);
            return registerType;
        }
    }

    private static WebhookRegisterType getWebhookRegisterType(WebhookEndpointType webhookEndpointType) {
        boolean hasImmediateWebhook = MapUtils.isNotEmpty(IMMEDIATE_WEBHOOKS);
        boolean hasSuspendedWebhook = MapUtils.isNotEmpty(SUSPENDED_WEBHOOKS);

        // When both maps are empty, nothing is registered at all.
        if (!hasImmediateWebhook && !hasSuspendedWebhook) {
            return WebhookRegisterType.DO_NOT_REGISTER;
        }

        boolean isImmediate = IMMEDIATE_WEBHOOKS.containsKey(webhookEndpointType);
        boolean isSuspended = SUSPENDED_WEBHOOKS.containsKey(webhookEndpointType);

        // Precedence: an endpoint in both maps gives BOTH, one in the immediate map only gives
        // IMMEDIATE, and every other case gives SUSPENDED.
        if (isImmediate && isSuspended) {
            return WebhookRegisterType.BOTH;
        }
        return isImmediate ? WebhookRegisterType.IMMEDIATE : WebhookRegisterType.SUSPENDED;
    }

    private static void refresh() {
        // Java monitors are reentrant, so this is safe to call while getWebhookRegisterType
        // already holds the same lock.
        synchronized (WEBHOOK_EVENT_CACHE) {
            if (!isLatestVersion()) {
                WebhookEventService webhookEventService = getWebhookEventService();
                if (webhookEventService != null) {
                    // Both maps are fetched before anything is cleared, so an exception from the
                    // service leaves the old caches and version in place.
                    Map<WebhookEndpointType, List<WebhookDTO>> immediateWebhooks = webhookEventService.getImmediateWebhooks();
                    Map<WebhookEndpointType, List<WebhookDTO>> suspendedWebhooks = webhookEventService.getSuspendedWebhooks();
                    SUSPENDED_WEBHOOKS.clear();
                    IMMEDIATE_WEBHOOKS.clear();
                    WEBHOOK_EVENT_CACHE.clear();
                    if (MapUtils.isNotEmpty(immediateWebhooks)) {
                        IMMEDIATE_WEBHOOKS.putAll(immediateWebhooks);
                    }
                    if (MapUtils.isNotEmpty(suspendedWebhooks)) {
                        SUSPENDED_WEBHOOKS.putAll(suspendedWebhooks);
                    }
                    // The version is recorded last, so if any step above throws, the old version
                    // stays and the next call retries the load.
                    CACHED_VERSION = webhookEventService.getLatestVersion();
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the bean is missing; refresh and isLatestVersion treat
     * that as nothing to load.
     */
    public static WebhookEventService getWebhookEventService() {
        try {
            return (WebhookEventService) ApplicationContextHolder.getApplicationContext().getBean("rcmWebhookEventService");
        } catch (NoSuchBeanDefinitionException e) {
            return null;
        }
    }

    /**
     * The cache starts as an empty string, so the first call loads unless the service reports an
     * empty version. A missing service bean reads as not latest, and the null check in refresh
     * skips the load.
     */
    private static boolean isLatestVersion() {
        WebhookEventService webhookEventService = getWebhookEventService();
        return webhookEventService != null && StringUtils.equals(CACHED_VERSION, webhookEventService.getLatestVersion());
    }

    public static List<Long> getWebhookInfoIds(boolean immediateWebhook, WebhookEndpointType endpointType) {
        Map<WebhookEndpointType, List<WebhookDTO>> cachedWebhookMap;
        if (immediateWebhook) {
            cachedWebhookMap = IMMEDIATE_WEBHOOKS;
        } else {
            cachedWebhookMap = SUSPENDED_WEBHOOKS;
        }
        // Returns null rather than an empty list when the endpoint has no cached webhooks of the
        // requested kind.
        if (!MapUtils.isEmpty(cachedWebhookMap) && cachedWebhookMap.containsKey(endpointType)) {
            return cachedWebhookMap.get(endpointType).stream().map(WebhookDTO::getWebhookInfoId).collect(Collectors.toList());
        }
        return null;
    }
}
