/*
 * Maps a message template row to a JPA entity that the admin tool edits and the notification
 * services read. Its template type decides which admin fields show: the CUSTOM type reveals name,
 * templatePath and alias, while the dedicate flag switches between choosing a provider and
 * choosing a notification type. Enum-like values are kept as string codes in their columns and
 * converted on each get and set. getNotificationType combines the stored flag, the provider and
 * the type column, and NotificationCacheServiceImpl groups cached templates by that result.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.notification.service.type.NotificationTemplateType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.presentation.DerivedVisibleValue;
import io.lanrara.common.presentation.EvictCacheRegion;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.util.EnumTypeUtil;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang3.BooleanUtils;
import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.override.AdminPresentationMergeEntry;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverride;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverrides;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Joined inheritance keeps an extending entity's own columns in a separate table joined on this
 * table's key. Entities sit in a read-write second-level cache region. An admin merge also evicts
 * the contextual region that NotificationCacheService names, so the per-site template lists built
 * by bakeCacheItem are rebuilt after an edit instead of serving stale entries.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_NOTIFICATION_TEMPLATE")
@Description(name = "메시지 템플릿", comment = "메시지를 발송할 때 사용하는 메시지 템플릿 정보. 실제 템플릿의 HTML 정보는 관리도구에서 Theme.template 을 선택해 지정한다.")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE,
        region = "rcmNotificationElements")
@AdminPresentationClass(friendlyName = "NotificationTemplateImpl",
        additionalCustomCriteria = {"ADMIN_CRITERIA_NOTIFICATION"},
        populateToOneFields = PopulateToOneFieldsEnum.TRUE,
        evictCacheRegionOnMerge = @EvictCacheRegion(value = "rcmNotificationTemplateContextElements", contextual = true)
)
@AdminPresentationMergeOverrides({
        // The templatePath and alias properties are made dependent-visible, so the derivedVisible
        // rule on notificationTemplateType controls them. templatePath is placed in the general
        // group at order 100, and alias is made not required.
        @AdminPresentationMergeOverride(
                name = "templatePath", mergeEntries = {
                @AdminPresentationMergeEntry(propertyType = "dependentVisible", overrideValue = "true"),
                @AdminPresentationMergeEntry(propertyType = "group", overrideValue = "Group_General"),
                @AdminPresentationMergeEntry(propertyType = "groupOrder", intOverrideValue = 100)
        }
        ),
        @AdminPresentationMergeOverride(
                name = "alias", mergeEntries = {
                @AdminPresentationMergeEntry(propertyType = "dependentVisible", overrideValue = "true"),
                @AdminPresentationMergeEntry(propertyType = "requiredOverride", overrideValue = "NOT_REQUIRED")
        }
        )
})
public class NotificationTemplateImpl implements NotificationTemplate, AdminMainEntity {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "NotificationTemplate", columnName = "TEMPLATE_ID")
    protected Long id;

    // Holds the template type's string code, defaults to CUSTOM on new records and is marked
    // ADD_ONLY in the admin form. Only the value CUSTOM makes name, templatePath and alias
    // visible; for other types they stay hidden. getReservedNotificationTemplateDTO returns null
    // for CUSTOM, so only the other types are served from the per-site cache.
    @Column(name = "NOTIFICATION_TEMPLATE_TYPE")
    @IndexField
    @AdminPresentation(friendlyName = "NotificationTemplateImpl_NotificationTemplateType",
            order = 100,
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "io.lanrara.common.notification.service.type.NotificationTemplateType",
            helpText = "NotificationTemplateImpl_NotificationTemplateType_HelpText",
            gridOrder = 200,
            prominent = true,
            requiredOverride = RequiredOverride.REQUIRED,
            tooltip = "NotificationTemplateImpl_NotificationTemplateType_Tooltip",
            modifiableType = ModifiableType.ADD_ONLY,
            defaultValue = "CUSTOM",
            derivedVisible = {
                    @DerivedVisibleValue(
                            value = "CUSTOM",
                            derivedPropertyName = "name, templatePath, alias"
                    )
            }
    )
    protected String notificationTemplateType;

    // Shown only when the derivedVisible rule on notificationTemplateType reveals it, and returned
    // as the entity's label by getMainEntityName.
    @Column(name = "NOTIFICATION_NAME")
    @AdminPresentation(friendlyName = "NotificationTemplateImpl_Name",
            tooltip = "NotificationTemplateImpl_Name_Tooltip",
            order = 100,
            prominent = true,
            gridOrder = 100,
            dependentVisible = true
    )
    protected String name;

    @Column(name = "NOTIFICATION_TITLE")
    @AdminPresentation(
            friendlyName = "NotificationTemplateImpl_Title",
            order = 200,
            tooltip = "NotificationTemplateImpl_Title_Tooltip"
    )
    protected String title;

    @Column(name = "TEMPLATE_DESC")
    @Text
    @AdminPresentation(
            friendlyName = "NotificationTemplateImpl_Description",
            tooltip = "NotificationTemplateImpl_Description_Tooltip",
            order = 3000,
            largeEntry = true
    )
    protected String description;

    // A Boolean that may be null; getNotificationType treats null like false. The value true shows
    // the provider lookup and false shows the notification type choice, and both fields sit in the
    // same advanced group.
    @Column(name = "DEDICATE_PROVIDER")
    @AdminPresentation(
            friendlyName = "NotificationTemplateImpl_DedicateNotificationProvider",
            order = 200,
            tooltip = "NotificationTemplateImpl_DedicateNotificationProvider_Tooltip",
            group = @AdminPresentationGroup(name = "Group_Advanced", order = 200),
            derivedVisible = {
                    @DerivedVisibleValue(value = "true", derivedPropertyName = "notificationProvider"),
                    @DerivedVisibleValue(value = "false", derivedPropertyName = "notificationType")
            },
            modifiableType = ModifiableType.ADD_ONLY
    )
    protected Boolean dedicateNotificationProvider;

    // Only REFRESH cascades, so saving a template does not save the provider; the provider must
    // already be persisted. The lookup displays the provider's name, and the field appears only
    // when dedicateNotificationProvider is true.
    @ManyToOne(targetEntity = NotificationProviderImpl.class, cascade = {CascadeType.REFRESH})
    @JoinColumn(name = "PROVIDER_ID")
    @IndexField
    @AdminPresentation(
            friendlyName = "NotificationTemplateImpl_NotificationProvider",
            tooltip = "NotificationTemplateImpl_NotificationProvider_Tooltip",
            gridOrder = 900,
            prominent = true,
            group = @AdminPresentationGroup(name = "Group_Advanced", order = 200),
            dependentVisible = true,
            modifiableType = ModifiableType.ADD_ONLY
    )
    @AdminPresentationToOneLookup(lookupDisplayProperty = "name")
    protected NotificationProvider notificationProvider;

    // Stores the notification type's string code. getNotificationType ignores it whenever a
    // provider is dedicated and linked, so a value left here after switching to a dedicated
    // provider has no effect on reads.
    @Column(name = "NOTIFICATION_TYPE")
    @IndexField
    @AdminPresentation(friendlyName = "NotificationTemplateImpl_NotificationType",
            order = 1000,
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "io.lanrara.common.notification.service.type.NotificationType",
            gridOrder = 1000,
            prominent = true,
            tooltip = "NotificationTemplateImpl_NotificationType_Tooltip",
            modifiableType = ModifiableType.ADD_ONLY,
            group = @AdminPresentationGroup(name = "Group_Advanced", order = 200),
            dependentVisible = true
    )
    protected String notificationType;

    @Override
    public NotificationTemplateType getNotificationTemplateType() {
        // Converts the stored code back into the type object through EnumTypeUtil; the setter
        // below does the reverse, so the column holds the code rather than the object.
        return EnumTypeUtil.getEnumType(NotificationTemplateType.class, notificationTemplateType);
    }

    @Override
    public void setNotificationTemplateType(NotificationTemplateType notificationTemplateType) {
        this.notificationTemplateType = EnumTypeUtil.getType(notificationTemplateType);
    }

    @Override
    public NotificationType getNotificationType() {
        // BooleanUtils.toBoolean turns null into false, so the type comes from the provider only
        // when the flag is true and a provider is linked. Example: flag true with no provider
        // falls through to the stored column; flag null with a provider set also uses the column.
        if (BooleanUtils.toBoolean(getDedicateNotificationProvider()) && getNotificationProvider() != null) {
            return getNotificationProvider().getNotificationType();
        }
        // Resolves the stored code into a NotificationType instance.
        return NotificationType.getInstance(NotificationType.class, notificationType);
    }

    @Override
    public void setNotificationType(NotificationType notificationType) {
        // A null argument clears the column instead of calling getType on null.
        this.notificationType = notificationType == null ? null : notificationType.getType();
    }

    @Override
    public String getMainEntityName() {
        // Uses the template name as the entity's display label.
        return getName();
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
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Boolean getDedicateNotificationProvider() {
        return dedicateNotificationProvider;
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
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public void setDedicateNotificationProvider(final Boolean dedicateNotificationProvider) {
        this.dedicateNotificationProvider = dedicateNotificationProvider;
    }

    @Override
    public void setNotificationProvider(final NotificationProvider notificationProvider) {
        this.notificationProvider = notificationProvider;
    }
}
