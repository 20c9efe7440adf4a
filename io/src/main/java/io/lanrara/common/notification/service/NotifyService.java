/*
 * Declares asynchronous sending of queued or new messages, each returning a future Boolean. It
 * also offers static helpers that read the administrator's contact details from system properties.
 */
package io.lanrara.common.notification.service;

import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.service.dto.MessageDTO;

import org.dalnovan.common.util.BLCSystemProperty;
import org.springframework.util.concurrent.ListenableFuture;

public interface NotifyService {

    /**
     * Property keys whose values hold the administrator's email address and phone number.
     */
    String SYSTEM_PROPERTY_ADMIN_EMAIL_ADDRESS_KEY = "platform.config.common.notification.admin.email.address";
    String SYSTEM_PROPERTY_ADMIN_PHONE_NUMBER_KEY = "platform.config.common.notification.admin.phone.number";

    /**
     * 보류 중인 메시지 큐 항목의 메시지를 발송한다
     *
     * @param notificationQueue
     * @return
     */
    ListenableFuture<Boolean> notify(final NotificationQueue notificationQueue);

    /**
     * 신규 메시지를 발송한다
     *
     * @param messageDTO
     * @return
     */
    ListenableFuture<Boolean> notify(final MessageDTO messageDTO);

    /**
     * Reads the phone number configured under the key above through the platform's property
     * resolver.
     */
    public static String getAdminPhoneNumber() {
        return BLCSystemProperty.resolveSystemProperty(SYSTEM_PROPERTY_ADMIN_PHONE_NUMBER_KEY);
    }

    /**
     * Reads the email address configured under the key above in the same way.
     */
    public static String getAdminEmailAddress() {
        return BLCSystemProperty.resolveSystemProperty(SYSTEM_PROPERTY_ADMIN_EMAIL_ADDRESS_KEY);
    }
}
