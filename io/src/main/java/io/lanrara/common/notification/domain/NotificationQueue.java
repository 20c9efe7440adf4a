/*
 * Contract for one queued outgoing message. It holds the sender and sender name, the provider
 * type, a broad NotificationType, the RecipientType and endpoint type, a main target plus cc and
 * bcc arrays, the subject, body and an additional-attributes string. It is serializable and
 * records its creation audit. isSuccess reports the outcome, retryCount holds a retry count, and
 * the NotificationQueueHistory list holds entries that point back to this message.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.notification.service.type.RecipientType;

import java.io.Serializable;
import java.util.List;

public interface NotificationQueue extends Serializable, AuditCreated {

  Long getId();

  void setId(final Long id);

  String getSender();

  void setSender(final String sender);

  String getSenderName();

  void setSenderName(final String senderName);

  /**
   * Unlike NotificationProvider, this interface exchanges the provider type as a plain string, not
   * as a NotificationProviderType.
   */
  String getNotificationProviderType();

  void setNotificationProviderType(final String notificationProviderType);

  NotificationType getNotificationType();

  void setNotificationType(NotificationType notificationType);

  RecipientType getRecipientType();

  void setRecipientType(RecipientType recipientType);

  String getEndpointType();

  void setEndpointType(String endpointType);

  String getTarget();

  void setTarget(final String target);

  String getTargetName();

  void setTargetName(final String targetName);

  String[] getCcTarget();

  void setCcTarget(String[] ccTarget);

  String[] getBccTarget();

  void setBccTarget(String[] bccTarget);

  String getSubject();

  void setSubject(final String subject);

  String getMessageBody();

  void setMessageBody(final String messageBody);

  String getAdditionalAttributes();

  void setAdditionalAttributes(final String additionalAttributes);

  Boolean isSuccess();

  Integer getRetryCount();

  void setRetryCount(Integer retryCount);

  List<NotificationQueueHistory> getNotificationQueueHistories();

  void setNotificationQueueHistories(List<NotificationQueueHistory> notificationQueueHistories);
}
