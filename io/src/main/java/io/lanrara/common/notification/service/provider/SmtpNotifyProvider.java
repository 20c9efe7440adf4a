/*
 * Registered with the notify provider manager, it takes queued messages whose provider is of the
 * EMAIL kind, loads that provider's stored attributes and sends one MIME message over SMTP,
 * building a new mail sender on each call. The outcome goes into the result holder: true on
 * success, otherwise a reason under RESULT_MESSAGE.
 */
package io.lanrara.common.notification.service.provider;

import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.common.notification.domain.NotificationProvider;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.service.NotificationService;
import io.lanrara.common.notification.service.type.NotificationProviderType;
import io.lanrara.common.notification.service.type.NotificationType;

import java.util.Map;

import javax.annotation.Resource;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * Sends the queued e-mail of any EMAIL provider over SMTP. The server comes from the provider's
 * attributes: host and port, optionally username and password, and any JavaMail property
 * ("mail.smtp.starttls.enable", ...) by its own name.
 */
@RegisterExtensionHandler(manager = "rcmNotifyProviderManager", priority = 100)
public class SmtpNotifyProvider implements NotifyProvider {

    /**
     * Checked before any connection is made; username and password stay optional.
     */
    private static final String[] REQUIRED_ATTRIBUTES = {"host", "port"};

    @Resource(name = "rcmNotificationService")
    protected NotificationService notificationService;

    @Override
    public String getProviderAlias() {
        return NotificationProviderType.SMTP.getType();
    }

    @Override
    public String getProviderName() {
        return "SMTP";
    }

    @Override
    public String[] getRequiredAttributes() {
        return REQUIRED_ATTRIBUTES;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.EMAIL;
    }

    /**
     * Leaves the result false and puts the reason in the context map when an attribute is missing
     * or the send fails.
     */
    @Override
    public ExtensionResultStatusType notify(ExtensionResultHolder<Boolean> handleResult, NotificationProvider notificationProvider, NotificationQueue notificationQueue) {
        // Providers of any other notification kind are left unhandled here.
        if (!getNotificationType().equals(notificationProvider.getNotificationType())) {
            return ExtensionResultStatusType.NOT_HANDLED;
        }
        Map<String, String> attributes = notificationService.getNotificationProviderAttributes(notificationProvider.getId());
        // A missing or blank host or port ends the call as HANDLED, with the result never set to
        // true.
        for (String name : REQUIRED_ATTRIBUTES) {
            if (StringUtils.isBlank(attributes.get(name))) {
                handleResult.getContextMap().put(RESULT_MESSAGE, "Missing required attribute: " + name);
                return ExtensionResultStatusType.HANDLED;
            }
        }
        try {
            JavaMailSenderImpl sender = new JavaMailSenderImpl();
            sender.setHost(attributes.get("host"));
            // A non-numeric port throws NumberFormatException, which is caught below and reported
            // like a send failure.
            sender.setPort(Integer.parseInt(attributes.get("port")));
            // Both may be absent from the attributes and are then set to null.
            sender.setUsername(attributes.get("username"));
            sender.setPassword(attributes.get("password"));
            // Only keys starting with mail. become JavaMail properties, so host, port and
            // credentials are not repeated there; e.g. mail.smtp.auth=true is passed on as is.
            attributes.forEach((name, value) -> {
                if (name.startsWith("mail.")) sender.getJavaMailProperties().put(name, value);
            });

            MimeMessage mail = sender.createMimeMessage();
            MimeMessageHelper helper = new MimeMessageHelper(mail, "UTF-8");
            // Sender and target carry the queue's display names, encoded in UTF-8.
            helper.setFrom(new InternetAddress(notificationQueue.getSender(), notificationQueue.getSenderName(), "UTF-8"));
            helper.setTo(new InternetAddress(notificationQueue.getTarget(), notificationQueue.getTargetName(), "UTF-8"));
            // nullToEmpty turns an absent CC or BCC list into no recipients instead of a null
            // argument.
            helper.setCc(ArrayUtils.nullToEmpty(notificationQueue.getCcTarget()));
            helper.setBcc(ArrayUtils.nullToEmpty(notificationQueue.getBccTarget()));
            helper.setSubject(StringUtils.defaultString(notificationQueue.getSubject()));
            // The body is sent as HTML; a null subject or body becomes empty text.
            helper.setText(StringUtils.defaultString(notificationQueue.getMessageBody()), true);
            sender.send(mail);
            handleResult.setResult(true);
        } catch (Exception e) {
            // Any failure, from parsing the port to the SMTP exchange, leaves the result unset and
            // records the exception text; the queue entry is not touched here.
            handleResult.getContextMap().put(RESULT_MESSAGE, e.toString());
        }
        return ExtensionResultStatusType.HANDLED;
    }
}
