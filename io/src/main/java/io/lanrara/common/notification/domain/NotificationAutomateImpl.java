/*
 * Maps NotificationAutomate onto table T_NOTIFICATION_AUTOMATE and describes how the admin screens
 * show it. The recipient type is kept as a plain string column and becomes a RecipientType only
 * through its getter and setter, so the stored value is the enum's type code. Rows use the same
 * second-level cache region as the NotificationProvider entities. The other accessors read and
 * write fields directly.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.notification.service.type.RecipientType;
import io.lanrara.common.presentation.DerivedVisibleValue;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.util.EnumTypeUtil;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * JOINED inheritance lets subclasses add their own tables keyed by this one's ID. READ_WRITE
 * caching shares the region named by NotificationProvider.CACHE_REGION_NAME.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_NOTIFICATION_AUTOMATE")
@Description(
    name = "메시지 자동화",
    comment = "Webhook 에서 메시지를 발송할 수 있도록 하는 메시지 발송 정보"
)
@Cache(
    usage = CacheConcurrencyStrategy.READ_WRITE,
    region = NotificationProvider.CACHE_REGION_NAME)
@AdminPresentationClass(
    friendlyName = "NotificationAutomateImpl")
public class NotificationAutomateImpl implements NotificationAutomate {

  @Id
  @Description(name = "ID", comment = "시퀀스 ID")
  @IdGenerator(value = "NotificationAutomate", columnName = "AUTO_ID")
  protected Long id;

  @Column(name = "NAME")
  @AdminPresentation(
      friendlyName = "NotificationAutomateImpl_Name",
      order         = 100,
      prominent     = true,
      gridOrder     = 100
  )
  protected String name;

  @Column(name = "DESCR")
  @Text
  @AdminPresentation(
      friendlyName = "NotificationAutomateImpl_Description",
      order = 200,
      largeEntry = true
  )
  protected String description;

  /**
   * Many automations can share one template, joined through TEMPLATE_ID. The admin lookup lists
   * templates by their name property, and the form requires one.
   */
  @ManyToOne(targetEntity = NotificationTemplateImpl.class)
  @JoinColumn(name = "TEMPLATE_ID")
  @AdminPresentation(
      friendlyName = "NotificationAutomateImpl_NotificationTemplate",
      order = 300,
      prominent = true,
      gridOrder = 300,
      requiredOverride = RequiredOverride.REQUIRED
  )
  @AdminPresentationToOneLookup(
      lookupDisplayProperty = "name"
  )
  protected NotificationTemplate notificationTemplate;

  /**
   * Holds the string from RecipientType.getType(), not the enum itself. The admin form marks it
   * ADD_ONLY, and derivedVisible ties the recipient property to this field's SPECIFIED and
   * ENTITY_FIELD values.
   */
  @Column(name = "RECIPIENT_TYPE")
  @AdminPresentation(
      friendlyName = "NotificationAutomateImpl_RecipientType",
      order = 2000,
      tooltip = "NotificationAutomateImpl_RecipientType_Tooltip",
      broadleafEnumeration = "io.lanrara.common.notification.service.type.RecipientType",
      fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
      modifiableType = ModifiableType.ADD_ONLY,
      derivedVisible = @DerivedVisibleValue(
          value = {"SPECIFIED", "ENTITY_FIELD"},
          derivedPropertyName = "recipient"
      )
  )
  protected String recipientType;

  @Override
  public RecipientType getRecipientType() {
    // Converts the stored code back through EnumTypeUtil, so callers get whatever that lookup
    // returns for the stored code, including a null code.
    return EnumTypeUtil.getEnumType(RecipientType.class, recipientType);
  }

  @Override
  public void setRecipientType(RecipientType recipientType) {
    // Null clears the column instead of calling getType() on null, which would throw
    // NullPointerException. For example, setRecipientType(null) leaves recipientType null, and
    // getRecipientType() then looks up a null code.
    if(recipientType == null) {
      this.recipientType = null;
    }
    else {
      this.recipientType = recipientType.getType();
    }
  }

  /**
   * Free-text recipient that is read together with recipientType; the admin form marks it
   * MODIFY_ONLY.
   */
  @Column(name = "RECIPIENT")
  @AdminPresentation(
      friendlyName = "NotificationAutomateImpl_Recipient",
      order = 3000,
      modifiableType = ModifiableType.MODIFY_ONLY
  )
  protected String recipient;

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public NotificationTemplate getNotificationTemplate() {
    return notificationTemplate;
  }

  @Override
  public String getRecipient() {
    return recipient;
  }

  @Override
  public void setId(final Long id) {
    this.id = id;
  }

  @Override
  public void setName(final String name) {
    this.name = name;
  }

  @Override
  public void setDescription(final String description) {
    this.description = description;
  }

  @Override
  public void setNotificationTemplate(final NotificationTemplate notificationTemplate) {
    this.notificationTemplate = notificationTemplate;
  }

  @Override
  public void setRecipient(final String recipient) {
    this.recipient = recipient;
  }
}
