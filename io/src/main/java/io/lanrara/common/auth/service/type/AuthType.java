/*
 * Declares the kinds of auth request, each tied to the notification template type that
 * AbstractRequestAuthExtensionHandler.getTemplateAlias reads. The constructor builds the message
 * key from the type code and also uses the code as the friendly type.
 */
package io.lanrara.common.auth.service.type;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.notification.service.type.NotificationTemplateType;

import org.apache.commons.lang3.StringUtils;

public class AuthType extends EnumType<AuthType> {

    private static final String PREFIX = "global.type.auth.type.";

    protected NotificationTemplateType notificationTemplateType;

    public AuthType(String type, String description, String messageKey, NotificationTemplateType notificationTemplateType) {
        // Key example: ONETIME_PASSWORD lowercases to onetime_password, then underscores become
        // dots, giving global.type.auth.type.onetime.password. A null type makes both StringUtils
        // calls return null, so the key ends in the text null.
        super(1, type, type, description, PREFIX + StringUtils.replace(StringUtils.lowerCase(type), "_", "."));
        this.notificationTemplateType = notificationTemplateType;

    }


    public NotificationTemplateType getNotificationTemplateType() {
        return notificationTemplateType;
    }

    public static final AuthType ONETIME_PASSWORD = new AuthType("ONETIME_PASSWORD", "One time password", "onetimePasswordAuth",
            NotificationTemplateType.CUSTOMER_ONE_TIME_PASSWORD);

    public static final AuthType FIND_CUSTOMER = new AuthType("FIND_CUSTOMER", "Find Customer", "changePasswordAuth", NotificationTemplateType.CUSTOMER_FIND_ID_OR_PASSWORD);

    public static final AuthType EMAIL_AUTH = new AuthType("EMAIL_AUTH", "Email Authorization", "emailAuth", NotificationTemplateType.CUSTOMER_EMAIL_AUTH);

    public static final AuthType GUEST_ORDER = new AuthType("GUEST_ORDER", "Guest Order Authorization", "guestOrderAuth", NotificationTemplateType.CUSTOMER_GUEST_ORDER);

    /**
     * The two ADMIN constants point at admin templates, and the other four at customer templates.
     */
    public static final AuthType ADMIN_OTP = new AuthType("ADMIN_OTP", "Admin One Time Password", "adminOtp", NotificationTemplateType.ADMIN_OTP);

    public static final AuthType ADMIN_REQUEST = new AuthType("ADMIN_REQUEST", "Admin Login Request", "adminRequest", NotificationTemplateType.ADMIN_REQUEST);

}
