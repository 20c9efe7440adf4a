/*
 * Contract for a site-scoped, soft-deletable, prioritized message provider configuration: a
 * NotificationProviderType, API key, default sender and sender name, and a map of extra
 * attributes. It also holds the cache region names and the admin criteria key that the
 * notification entities share.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.Priority;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.notification.service.type.NotificationProviderType;
import io.lanrara.common.notification.service.type.NotificationType;

import java.util.Map;

public interface NotificationProvider extends EssentialEntity, SiteMarker, SoftDelete, Priority {

  /**
   * Used as the second-level cache region by NotificationAutomateImpl, NotificationProviderImpl,
   * NotificationProviderAttrImpl and the provider's attribute map.
   */
  String CACHE_REGION_NAME = "rcmNotificationElements";
  String CACHE_QUERY_REGION_NAME = "query.Notification";
  String ADMIN_CRITERIA = "ADMIN_CRITERIA_NOTIFICATION_PROVIDER";


  NotificationProviderType getNotificationProviderType();

  void setNotificationProviderType(NotificationProviderType notificationProviderType);

  /**
   * 공급자 유형을 대분류로 구분 한다.
   */
  default NotificationType getNotificationType() {


    // Requires a provider type: if getNotificationProviderType() returns null, this call throws
    // NullPointerException.
    return getNotificationProviderType()
      .getNotificationType();
  }

  String getName();

  void setName(String name);

  String getDescription();

  void setDescription(String description);

  String getApiKey();

  void setApiKey(String apiKey);

  String getDefaultSenderName();

  void setDefaultSenderName(String defaultSenderName);

  String getDefaultSender();

  void setDefaultSender(String defaultSender);

  Map<String, NotificationProviderAttr> getNotificationProviderAttrs();

  void setNotificationProviderAttrs(Map<String, NotificationProviderAttr> notificationProviderAttrs);
}
