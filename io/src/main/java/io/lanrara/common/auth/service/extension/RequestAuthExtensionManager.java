/*
 * Spring service named rcmRequestAuthExtensionManager, the name that
 * AbstractRequestAuthExtensionHandler injects; it binds the base ExtensionManager to
 * RequestAuthExtensionHandler and answers false to continueOnHandled.
 */
package io.lanrara.common.auth.service.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Service;

@Service("rcmRequestAuthExtensionManager")
public class RequestAuthExtensionManager extends ExtensionManager<RequestAuthExtensionHandler> {
    public RequestAuthExtensionManager() {
        super(RequestAuthExtensionHandler.class);
    }

    @Override
    public boolean continueOnHandled() {
        return false;
    }
}
