/*
 * Extension point for request-auth handling, with one hook that modifies a RequestAuth and one
 * that sends its notification, each given the AuthType and a result holder.
 */
package io.lanrara.common.auth.service.extension;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

public interface RequestAuthExtensionHandler extends ExtensionHandler {

    public default ExtensionResultStatusType modifyRequestAuth(AuthType authType, ExtensionResultHolder<RequestAuth> erh) {
        return ExtensionResultStatusType.NOT_HANDLED;
    }

    /**
     * Both hooks default to NOT_HANDLED, so an implementer overrides only the one it serves.
     */
    public default ExtensionResultStatusType notifyRequestAuth(AuthType authType, NotificationType notificationType, ExtensionResultHolder<RequestAuth> erh) {
        return ExtensionResultStatusType.NOT_HANDLED;
    }
}
