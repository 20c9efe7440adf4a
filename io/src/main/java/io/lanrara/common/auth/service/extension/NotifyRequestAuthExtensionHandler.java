package io.lanrara.common.auth.service.extension;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.common.notification.service.NotifyService;
import io.lanrara.common.notification.service.dto.MessageDTO;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.notification.service.type.RecipientType;

import javax.annotation.Resource;

import org.apache.commons.lang3.ObjectUtils;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

/**
 * Sends a new request-auth to its target, with the template of its auth type; the template reads
 * the code and URL from "requestAuth" in its model.
 */
@RegisterExtensionHandler(manager = "rcmRequestAuthExtensionManager", priority = 100)
public class NotifyRequestAuthExtensionHandler extends AbstractRequestAuthExtensionHandler {

    @Resource(name = "rcmNotifyService")
    protected NotifyService notifyService;

    /**
     * The request-auth is the one an earlier handler put in the result, else the generated one.
     */
    @Override
    public ExtensionResultStatusType notifyRequestAuth(AuthType authType, NotificationType notificationType, ExtensionResultHolder<RequestAuth> erh) {
        // One of the two sources must hold a request-auth. requestAuth is dereferenced below with
        // no null check.
        RequestAuth requestAuth = ObjectUtils.defaultIfNull(erh.getResult(), (RequestAuth) erh.getContextMap().get("requestAuth"));
        // The recipient user name and target both come from the request-auth itself, and the
        // notification type is passed again for the recipient.
        notifyService.notify(new MessageDTO(notificationType, null)
                .withRecipient(notificationType, requestAuth.getUserName(), requestAuth.getTarget())
                .withRecipientType(RecipientType.SPECIFIED)
                .withTemplateAlias(getTemplateAlias(notificationType, authType))
                .withEndpointType(getEndpointType(notificationType, authType))
                .addModelMap("requestAuth", requestAuth));
        // HANDLED is returned whenever notify returns normally. Exceptions from notify propagate
        // to the extension manager.
        return ExtensionResultStatusType.HANDLED;
    }
}
