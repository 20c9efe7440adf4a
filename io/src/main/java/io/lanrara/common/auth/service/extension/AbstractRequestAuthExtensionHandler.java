/*
 * Gives request-auth extension handlers their defaults: not handled, priority 0, enabled, and the
 * shared extension manager injected by bean name. Two helpers derive notification values from an
 * auth type: the template alias comes through its NotificationTemplateType, and the endpoint key
 * is built from both type codes.
 */
package io.lanrara.common.auth.service.extension;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

public abstract class AbstractRequestAuthExtensionHandler implements RequestAuthExtensionHandler {

    @Resource(name = "rcmRequestAuthExtensionManager")
    protected RequestAuthExtensionManager extensionManager;


    @Override
    public ExtensionResultStatusType modifyRequestAuth(AuthType authType, ExtensionResultHolder<RequestAuth> erh) {
        return ExtensionResultStatusType.NOT_HANDLED;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public String getTemplateAlias(NotificationType notificationType, AuthType authType) {
        return authType.getNotificationTemplateType().getTemplateAlias(notificationType);
    }

    public String getEndpointType(NotificationType notificationType, AuthType authType) {
        // Joins the two type codes with an underscore, so AuthType.ADMIN_OTP with a notification
        // type coded X gives ADMIN_OTP_X. A null argument throws NullPointerException.
        return authType.getType() + "_" + notificationType.getType();
    }
}
