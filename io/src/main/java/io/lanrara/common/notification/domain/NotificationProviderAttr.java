/*
 * An Attribute with history that belongs to one NotificationProvider, linked back through
 * get/setNotificationProvider.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.template.Attribute;
import io.lanrara.common.jpa.domain.template.Historical;

public interface NotificationProviderAttr extends Historical, Attribute {

  NotificationProvider getNotificationProvider();

  void setNotificationProvider(NotificationProvider notificationProvider);
}
