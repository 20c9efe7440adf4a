/*
 * Static entry points that let any code send a reserved notification without injecting
 * ReservedNotificationService. Each send method first resolves the service through
 * getReservedNotificationService, which looks up the bean in the application context on first use
 * and caches it in a static field. When no bean is registered, the send is skipped with a debug
 * log. Any exception thrown by the service is caught and logged as an error, so callers never see
 * a send fail.
 */
package io.lanrara.common.notification.service;

import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.util.ExceptionUtil;

import java.util.Map;

import org.dalnovan.common.util.ApplicationContextHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * 시스템 내부에서 context를 삽입해 메시지 발송 시 쉽게 작업 실행시킬 수 있도록 도와주는 유틸
 *
 */
@Component
public class ReservedNotificationHelper {
    private static final Logger log = LoggerFactory.getLogger(ReservedNotificationHelper.class);
    /**
     * Lazily filled cache of the looked-up bean. It stays null until a lookup succeeds, so lookups
     * repeat until a bean exists.
     */
    private static ReservedNotificationService reservedNotificationService;

    public static void sendToAdmin(NotificationTemplateType notificationTemplateType,
                                   NotificationType notificationType,
                                   String subject,
                                   Map<String, Object> modelMap,
                                   Long themeSiteId) {
        ReservedNotificationService reservedNotificationService = getReservedNotificationService();

        if (reservedNotificationService != null) {
            // Catches every exception so that a notification failure cannot abort the caller's own
            // work.
            try {
                reservedNotificationService.sendToAdmin(notificationTemplateType, notificationType, subject, modelMap, themeSiteId);
            } catch (Exception e) {
                log.error(ExceptionUtil.printException(e));
            }
        } else {
            log.debug("No ReservedNotificationService bean registered.");
        }
    }

    public static void sendToCustomer(NotificationTemplateType notificationTemplateType,
                                      Object customerDTO,
                                      String subject,
                                      Map<String, Object> modelMap) {
        ReservedNotificationService reservedNotificationService = getReservedNotificationService();

        if (reservedNotificationService != null) {
            try {
                // Only this path logs at info level before sending.
                log.info("Send Reserved Notification - Send to Customer (ReservedNotificationHelper)");
                reservedNotificationService.sendToCustomer(notificationTemplateType, customerDTO, subject, modelMap);
            } catch (Exception e) {
                log.error(ExceptionUtil.printException(e));
            }
        } else {
            log.debug("No ReservedNotificationService bean registered.");
        }
    }

    public static void sendToSpecifiedTarget(NotificationTemplateType notificationTemplateType,
                                             NotificationType notificationType,
                                             String name,
                                             String targetAddress,
                                             Long siteId,
                                             String subject,
                                             Map<String, Object> modelMap) {
        ReservedNotificationService reservedNotificationService = getReservedNotificationService();

        if (reservedNotificationService != null) {
            try {
                reservedNotificationService.sendToSpecifiedTarget(notificationTemplateType, notificationType, name, targetAddress, siteId, subject, modelMap);
            } catch (Exception e) {
                log.error(ExceptionUtil.printException(e));
            }
        } else {
            log.debug("No ReservedNotificationService bean registered.");
        }
    }

    /**
     * Returns the cached bean when present. Otherwise it asks the context holder's
     * ApplicationContext for a bean by type. When the lookup throws NoSuchBeanDefinitionException,
     * null is returned and nothing is cached, so the next call tries again.
     */
    protected static ReservedNotificationService getReservedNotificationService() {
        if (reservedNotificationService == null) {
            ApplicationContext context = ApplicationContextHolder.getApplicationContext();
            Object service;
            try {
                service = context.getBean(ReservedNotificationService.class);
            } catch (NoSuchBeanDefinitionException e) {
                service = null;
            }
            if (service != null)
                reservedNotificationService = (ReservedNotificationService) service;
        }
        return reservedNotificationService;
    }
}
