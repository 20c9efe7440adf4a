/*
 * Serializable history entry for a NotificationQueue message, recording a provider alias, a
 * success flag and a result message, with a link back to the owning queue entry.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.template.Historical;

import java.io.Serializable;

public interface NotificationQueueHistory extends Serializable, Historical {

  Long getId();

  void setId(Long id);

  String getProviderAlias();

  void setProviderAlias(String providerAlias);


  Boolean isSuccess();

  void setSuccess(Boolean success);

  String getResultMessage();

  void setResultMessage(String resultMessage);

  NotificationQueue getNotificationQueue();

  void setNotificationQueue(NotificationQueue notificationQueue);
}
