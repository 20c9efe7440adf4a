/*
 * Contract for a soft-deletable, site-scoped message automation record. It holds a name and
 * description, the NotificationTemplate to send, and who receives it as a RecipientType plus a
 * free-text recipient string; NotificationAutomateImpl implements it as a JPA entity.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.notification.service.type.RecipientType;

public interface NotificationAutomate extends EssentialEntity, Alias, SoftDelete, SiteMarker {
  Long getId();

  void setId(final Long id);

  String getName();

  void setName(final String name);

  String getDescription();

  void setDescription(final String description);

  NotificationTemplate getNotificationTemplate();

  void setNotificationTemplate(final NotificationTemplate notificationTemplate);

  RecipientType getRecipientType();

  void setRecipientType(RecipientType recipientType);

  String getRecipient();

  void setRecipient(final String recipient);
}
