/*
 * Declares the contract for a notification template: name, title, description, notification and
 * template types, and an optional dedicated provider. Site, display, alias and soft-delete
 * behaviour come from the extended interfaces. It also holds cache region names shared by the
 * notification entities; the queue and history entities both cache under CACHE_REGION_NAME.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.DisplayTemplate;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.util.EnumTypeUtil;

import java.io.Serializable;

public interface NotificationTemplate extends Serializable, SiteAware, DisplayTemplate, Alias, SoftDelete {
    String TEMPLATE_CONTEXT_CACHE_REGION_NAME = "rcmNotificationTemplateContextElements";
    String CACHE_REGION_NAME = "rcmNotificationElements";
    String CACHE_QUERY_REGION_NAME = "query.Notification";
    String ADMIN_CRITERIA = "ADMIN_CRITERIA_NOTIFICATION";

    Long getId();

    void setId(Long id);

    String getName();

    void setName(String name);

    String getTitle();

    void setTitle(String title);

    Boolean getDedicateNotificationProvider();

    void setDedicateNotificationProvider(Boolean dedicateNotificationProvider);

    NotificationProvider getNotificationProvider();

    void setNotificationProvider(NotificationProvider notificationProvider);

    NotificationTemplateType getNotificationTemplateType();

    void setNotificationTemplateType(NotificationTemplateType notificationTemplateType);

    NotificationType getNotificationType();

    void setNotificationType(NotificationType notificationType);

    String getDescription();

    void setDescription(String description);

    /**
     * Derives the alias from the attached provider: null when no provider is set, otherwise the
     * provider's type passed through EnumTypeUtil.getType. Implementations inherit this unless
     * they override it.
     */
    default String getNotificationProviderAlias() {
        return getNotificationProvider() == null ? null :
                EnumTypeUtil.getType(getNotificationProvider().getNotificationProviderType());
    }
}
