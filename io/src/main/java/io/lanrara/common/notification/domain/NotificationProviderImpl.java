/*
 * JPA entity for a provider configuration in T_NOTIFICATION_PROVIDER, also presented as a main
 * admin entity. The provider type is kept as a string code and converted through EnumTypeUtil in
 * its accessors. Its broad NotificationType, taken from that type, feeds the admin display name.
 * Extra settings live in notificationProviderAttrs, a map keyed by each attribute's name, whose
 * rows are owned and deleted through this entity. Equality uses the ID, type code and API key
 * together.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.notification.service.type.NotificationProviderType;
import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.util.EnumTypeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationMap;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * additionalCustomCriteria passes the ADMIN_CRITERIA key to the admin layer, and
 * populateToOneFields is set to TRUE. The entity shares the notification cache region.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_NOTIFICATION_PROVIDER")
@Description(
    name = "메시지 공급자 설정",
    comment = "메시지 전송을 위한 공급자 설정"
)
@Cache(
    usage = CacheConcurrencyStrategy.READ_WRITE,
    region = NotificationProvider.CACHE_REGION_NAME)
@AdminPresentationClass(
    friendlyName = "NotificationProviderImpl",
    additionalCustomCriteria = {NotificationProvider.ADMIN_CRITERIA},
    populateToOneFields = PopulateToOneFieldsEnum.TRUE
)
public class NotificationProviderImpl implements NotificationProvider, AdminMainEntity {


  @Id
  @Description(name = "ID", comment = "시퀀스 ID")
  @IdGenerator(value = "NotificationProvider", columnName = "PROVIDER_ID")
  protected Long id;

  // Required in the admin form and also used in getMainEntityName, so a null name shows up there
  // as the text null.
  @Column(name = "NAME")
  @Description(name = "NotificationProviderImpl_Name")
  @AdminPresentation(
      friendlyName = "NotificationProviderImpl_Name",
      order = 1000,
      prominent = true,
      gridOrder = 1000,
      requiredOverride = RequiredOverride.REQUIRED,
      tooltip = "NotificationProviderImpl_Name_Tooltip"
  )
  protected String name;

  @Column(name = "DESCRIPTION")
  @Text
  @Description(name = "NotificationProviderImpl_Description")
  @AdminPresentation(
      friendlyName = "NotificationProviderImpl_Description",
      order = 3000,
      largeEntry = true,
      tooltip = "NotificationProviderImpl_Description_Tooltip"
  )
  protected String description;


  // Holds the code produced by EnumTypeUtil.getType; the column is indexed and the field is marked
  // ADD_ONLY. blUniqueValueValidator is configured with siteMarker.id as another field and with
  // admin.message.error.duplicated.key as its error message.
  @Column(name = "NOTIFICATION_PROVIDER_TYPE")
  @IndexField
  @AdminPresentation(
      friendlyName = "NotificationProviderImpl_NotificationProviderType",
      order = 2000,
      tooltip = "NotificationProviderImpl_NotificationProviderType_Tooltip",
      broadleafEnumeration = "io.lanrara.common.notification.service.type.NotificationProviderType",
      fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
      modifiableType = ModifiableType.ADD_ONLY,
      requiredOverride = RequiredOverride.REQUIRED,
      validationConfigurations = {
          @ValidationConfiguration(
              validationImplementation = "blUniqueValueValidator",
              configurationItems = {
                  @ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key"),
                  @ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true"),
                  @ConfigurationItem(itemName = "OTHER_FIELDS", itemValue = "siteMarker:siteMarker.id")
              }
          )
      }
  )
  protected String notificationProviderType;

  // The API key, default sender name and default sender sit in Group_Attribute with the attribute
  // map. They are ordered 10000, 12000 and 13000, so the map at 100000 comes after them. The key
  // and the sender are required in the form.
  @Column(name = "API_KEY")
  @AdminPresentation(
      friendlyName = "NotificationProviderImpl_ApiKey",
      tooltip = "NotificationProviderImpl_ApiKey_Tooltip",
      group = @AdminPresentationGroup(name = "Group_Attribute",  order = 800),
      order = 10000,
      requiredOverride = RequiredOverride.REQUIRED
  )
  protected String apiKey;

  @Column(name = "DEFAULT_SENDER_NAME")
  @AdminPresentation(
      friendlyName = "NotificationProviderImpl_DefaultSenderName",
      tooltip = "NotificationProviderImpl_DefaultSenderName_Tooltip",
      group = @AdminPresentationGroup(name = "Group_Attribute",  order = 800),
      order = 12000
  )
  protected String defaultSenderName;


  @Column(name = "DEFAULT_SENDER")
  @AdminPresentation(
      friendlyName = "NotificationProviderImpl_DefaultSender",
      tooltip = "NotificationProviderImpl_DefaultSender_Tooltip",
      group = @AdminPresentationGroup(name = "Group_Attribute",  order = 800),
      order = 13000,
      requiredOverride = RequiredOverride.REQUIRED
  )
  protected String defaultSender;



  @Override
  public NotificationProviderType getNotificationProviderType() {
    // Reads back through EnumTypeUtil; getNotificationType and getMainEntityName both depend on
    // the result.
    return EnumTypeUtil.getEnumType(NotificationProviderType.class, notificationProviderType);
  }

  @Override
  public void setNotificationProviderType(NotificationProviderType notificationProviderType) {
    // Leaves null handling to EnumTypeUtil.getType, unlike
    // NotificationAutomateImpl.setRecipientType, which checks for null itself.
    this.notificationProviderType = EnumTypeUtil.getType(notificationProviderType);
  }

  // The attribute side owns the mapping (mappedBy), so an entry put here needs its
  // notificationProvider set to this entity before the join column is written. Cascade ALL with
  // orphan removal means removing a key deletes that attribute row on flush. @MapKey fills keys
  // from each attribute's name property, so a map key that differs from the name does not survive
  // a reload. Up to 20 owners' maps load per batch.
  @OneToMany(
      mappedBy = "notificationProvider",
      targetEntity = NotificationProviderAttrImpl.class,
      cascade = CascadeType.ALL,
      orphanRemoval = true
  )
  @MapKey(
      name = "name"
  )
  @Cache(
      usage = CacheConcurrencyStrategy.READ_WRITE,
      region = NotificationProvider.CACHE_REGION_NAME)
  @BatchSize(size = 20)
  @AdminPresentationMap(
      friendlyName = "NotificationProviderImpl_Attributes",
      forceFreeFormKeys = true,
      order = 100000,
      deleteEntityUponRemove = true,
      group = @AdminPresentationGroup(name = "Group_Attribute",  order = 800)
  )
  protected Map<String, NotificationProviderAttr> notificationProviderAttrs = new HashMap<>();



  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Compares the ID, type code and API key. Two unsaved providers with null IDs are therefore
    // equal when their type and key match. Changing the API key of an entity already in a hash set
    // changes its hash code.
    final NotificationProviderImpl that = (NotificationProviderImpl) o;
    return Objects.equals(id, that.id)
        && Objects.equals(notificationProviderType, that.notificationProviderType)
        && Objects.equals(apiKey, that.apiKey);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, notificationProviderType, apiKey);
  }
  @Override
  public String getMainEntityName() {
    // Builds a label such as "T / Main" when the type's translated name is T and the name is Main.
    // It throws NullPointerException when getNotificationProviderType returns null.
    return getNotificationType().getTranslatedType() + " / " + getName();
  }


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
  public String getApiKey() {
    return apiKey;
  }

  @Override
  public String getDefaultSenderName() {
    return defaultSenderName;
  }

  @Override
  public String getDefaultSender() {
    return defaultSender;
  }

  @Override
  public Map<String, NotificationProviderAttr> getNotificationProviderAttrs() {
    return notificationProviderAttrs;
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
  public void setApiKey(final String apiKey) {
    this.apiKey = apiKey;
  }

  @Override
  public void setDefaultSenderName(final String defaultSenderName) {
    this.defaultSenderName = defaultSenderName;
  }

  @Override
  public void setDefaultSender(final String defaultSender) {
    this.defaultSender = defaultSender;
  }

  // Refills the managed map rather than replacing it, so orphan removal keeps tracking it.
  @Override
  public void setNotificationProviderAttrs(final Map<String, NotificationProviderAttr> notificationProviderAttrs) {
    // Guards self-assignment: passing the map returned by getNotificationProviderAttrs would
    // otherwise clear it and then copy from the now-empty map, losing every entry.
    if (this.notificationProviderAttrs != notificationProviderAttrs) {
      this.notificationProviderAttrs.clear();
      // A null argument leaves the map empty instead of setting the field to null.
      if (notificationProviderAttrs != null) {
        this.notificationProviderAttrs.putAll(notificationProviderAttrs);
      }
    }
  }
}
