package io.lanrara.common.notification.service;

import io.lanrara.common.notification.service.dto.MessageDTO;
import io.lanrara.common.notification.service.dto.RecipientDTO;
import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.notification.service.type.RecipientType;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Sends the template of the reserved type for the notification type (the template whose alias is
 * the type's template alias, rendered from the site's theme) through the notify service.
 */
@Service("rcmReservedNotificationService")
public class ReservedNotificationServiceImpl implements ReservedNotificationService {

    @Resource(name = "rcmNotifyService")
    protected NotifyService notifyService;

    /**
     * SMS goes to the admin phone number, every other type to the admin e-mail address.
     */
    @Override
    public void sendToAdmin(NotificationTemplateType notificationTemplateType, NotificationType notificationType,
                            String subject, Map<String, Object> modelMap, Long themeSiteId) {
        // SMS.equals copes with a null notification type, and a null type goes to the e-mail
        // address.
        String address = NotificationType.SMS.equals(notificationType) ? NotifyService.getAdminPhoneNumber() : NotifyService.getAdminEmailAddress();
        // The admin recipient carries no name.
        send(notificationTemplateType, new RecipientDTO(notificationType, null, address), RecipientType.ADMIN, themeSiteId, subject, modelMap);
    }

    /**
     * The customer is a RecipientDTO, the recipient type of this module; its template renders from
     * the default theme.
     */
    @Override
    public void sendToCustomer(NotificationTemplateType notificationTemplateType, Object customerDTO,
                               String subject, Map<String, Object> modelMap) {
        // A null customer also fails this check. The helper logs this exception rather than
        // rethrowing it.
        if (!(customerDTO instanceof RecipientDTO)) {
            throw new IllegalArgumentException("The customer must be a RecipientDTO: " + customerDTO);
        }
        send(notificationTemplateType, (RecipientDTO) customerDTO, RecipientType.SPECIFIED, null, subject, modelMap);
    }

    @Override
    public void sendToSpecifiedTarget(NotificationTemplateType notificationTemplateType, NotificationType notificationType,
                                      String name, String targetAddress, Long siteId, String subject, Map<String, Object> modelMap) {
        send(notificationTemplateType, new RecipientDTO(notificationType, name, targetAddress), RecipientType.SPECIFIED, siteId, subject, modelMap);
    }

    protected void send(NotificationTemplateType notificationTemplateType, RecipientDTO recipient, RecipientType recipientType,
                        Long siteId, String subject, Map<String, Object> modelMap) {
        // The returned future is discarded, so this returns before delivery and the outcome is not
        // reported to the caller. The template alias is chosen by the recipient's notification
        // type.
        notifyService.notify(new MessageDTO(recipient.getNotificationType(), siteId)
                .withRecipient(recipient)
                .withRecipientType(recipientType)
                .withTemplateAlias(notificationTemplateType.getTemplateAlias(recipient.getNotificationType()))
                .withSubject(subject)
                .withModelMap(modelMap));
    }
}
