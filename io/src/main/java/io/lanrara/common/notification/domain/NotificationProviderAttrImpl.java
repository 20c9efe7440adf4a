/*
 * JPA entity for one provider attribute, stored in T_NOTIFICATION_PROVIDER_ATTR and linked to its
 * provider through PROVIDER_ID. This side owns the join column, so NotificationProviderImpl's
 * attribute map is persisted correctly only when each attribute's provider is set here. Identity
 * for equals and hashCode rests on the ID alone.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;

import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentationClass;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_NOTIFICATION_PROVIDER_ATTR")
@Cache(
    usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE,
    region = NotificationProvider.CACHE_REGION_NAME)
@AdminPresentationClass(
    friendlyName = "NotificationProviderImpl_Attributes"
)
public class NotificationProviderAttrImpl implements NotificationProviderAttr {


  @Id
  @Description(name = "ID", comment = "시퀀스 ID")
  @IdGenerator(value = "NotificationProviderAttr", columnName = "ATTR_ID")
  protected Long id;

  /**
   * optional = false means every attribute must have a provider. Refreshing an attribute cascades
   * the refresh to its provider, and no other operation cascades that way.
   */
  @ManyToOne(targetEntity = NotificationProviderImpl.class, optional = false, cascade = CascadeType.REFRESH)
  @JoinColumn(name = "PROVIDER_ID")
  @IndexField
  protected NotificationProvider notificationProvider;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    NotificationProviderAttrImpl that = (NotificationProviderAttrImpl) o;
    // Two unsaved instances with null IDs compare equal. An object of a different runtime class,
    // such as a Hibernate proxy, compares unequal because of the getClass() check.
    return Objects.equals(id, that.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public NotificationProvider getNotificationProvider() {
    return notificationProvider;
  }

  @Override
  public void setId(final Long id) {
    this.id = id;
  }

  @Override
  public void setNotificationProvider(final NotificationProvider notificationProvider) {
    this.notificationProvider = notificationProvider;
  }
}
