package io.lanrara.common.notification.service.provider;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Service;

/**
 * Dispatches a queued notification to the registered NotifyProvider handlers.
 */
@Service("rcmNotifyProviderManager")
public class NotifyProviderManager extends ExtensionManager<NotifyProvider> {
    /**
     * Handlers join this manager by naming the bean rcmNotifyProviderManager in
     * RegisterExtensionHandler.
     */
    public NotifyProviderManager() {
        super(NotifyProvider.class);
    }
}
