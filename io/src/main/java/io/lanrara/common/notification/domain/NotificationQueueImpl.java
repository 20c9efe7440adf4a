/*
 * Holds one message waiting to be sent asynchronously: sender, recipients, content, per-send
 * context, channel and provider details, and the list of delivery attempts made for it. The
 * history list is the inverse side of each attempt's queue reference. It cascades every operation
 * and deletes attempts dropped from it, so the list instance lives as long as the entity and its
 * setter copies into it instead of replacing it. Overall success is computed from the attempts
 * rather than stored. Notification and recipient types are kept as strings and converted on each
 * get and set, and a blank subject is replaced by a localized default when read.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.notification.service.type.RecipientType;
import io.lanrara.common.presentation.AdminPresentationGroup;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.client.VisibilityEnum;
import org.dalnovan.common.util.BLCMessageUtils;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * With JOINED inheritance a subclass entity adds its own table, joined to T_NOTIFICATION_QUEUE by
 * key. The second-level cache region, named by NotificationTemplate.CACHE_REGION_NAME, is the same
 * one the history entity uses.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_NOTIFICATION_QUEUE")
@Description(name = "메시지 큐", comment = "메시지 발송을 비동기로 처리하는 경우 비동기 처리할 메시지에 대한 정보")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = NotificationTemplate.CACHE_REGION_NAME)
@AdminPresentationClass(
        friendlyName = "NotificationQueueImpl",
        populateToOneFields = PopulateToOneFieldsEnum.TRUE
)
public class NotificationQueueImpl implements NotificationQueue {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key from the project's IdGenerator, stored in QUEUE_ID, the column name the history
     * rows also use as their foreign key.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "NotificationQueue", columnName = "QUEUE_ID")
    protected Long id;

    /**
     * 메시지 발송에 사용할 프로바이더 유형
     */
    @Column(name = "PROVIDER_TYPE")
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_NotificationProviderType", order = 1200
    )
    protected String notificationProviderType;

    /**
     * 메시지 전송 알고리즘을 위해서 필요. 메시지 타입
     */
    @Column(name = "NOTIFICATION_TYPE")
    @AdminPresentation(
            friendlyName = "NotificationTemplateImpl_NotificationType",
            order = 1000, gridOrder = 1000,
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "io.lanrara.common.notification.service.type.NotificationType",
            prominent = true, requiredOverride = RequiredOverride.REQUIRED,
            tooltip = "NotificationTemplateImpl_NotificationType_Tooltip"
    )
    protected String notificationType;

    /**
     * 메시지를 발송하려는 엔드포인트 종류 (전화번호, 이메일, URL 등)
     */
    @Column(name = "ENDPOINT_TYPE")
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_EndpointType",
            order = 1200, tooltip = "NotificationQueueImpl_EndpointType_Tooltip"
    )
    protected String endpointType;

    /**
     * 전송에 실패하는 경우 재시도 횟수
     */
    @Column(name = "RETRY_COUNT")
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_RetryCount",
            order = 1500, tooltip = "NotificationQueueImpl_RetryCount_Tooltip")
    protected Integer retryCount;

    /**
     * Sender of the message, flagged as required in the admin form; senderName below is its
     * optional display name.
     */
    @Column(name = "SENDER")
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_Sender", order = 2000, gridOrder = 1000,
            prominent = true, requiredOverride = RequiredOverride.REQUIRED, tooltip = "NotificationQueueImpl_Sender_Tooltip"
    )
    protected String sender;

    @Column(name = "SENDER_NAME")
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_SenderName", order = 2100
    )
    protected String senderName;

    /**
     * 메시지를 받을 대상이 SINGLE 인지 GROUP 인지 구분.
     */
    @Column(name = "RECIPIENT_TYPE")
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_RecipientType",
            order = 2500, tooltip = "NotificationQueueImpl_RecipientType_Tooltip",
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "io.lanrara.common.notification.service.type.RecipientType"
    )
    protected String recipientType;

    /**
     * Primary recipient, required in the admin form and grouped there with the cc and bcc lists;
     * recipientType tells whether it names a single recipient or a group.
     */
    @Column(name = "TARGET")
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_Target", order = 3000, gridOrder = 2000,
            group = @AdminPresentationGroup(name = "NotificationQueueImpl_Target_Group", order = 100000),
            prominent = true, requiredOverride = RequiredOverride.REQUIRED
    )
    protected String target;

    /**
     * 메시지를 받을 타겟의 이름 (이메일 등의 이름)
     */
    @Column(name = "TARGET_NAME")
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_TargetName", order = 3100,
            tooltip = "NotificationQueueImpl_TargetName_Tooltip"
    )
    protected String targetName;

    /**
     * 메시지를 여러명에게 보내는 경우 cc 대상
     */
    @Column(name = "CC_TARGET", length = 2000)
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_CCTarget", order = 4000, gridOrder = 3000,
            group = @AdminPresentationGroup(name = "NotificationQueueImpl_Target_Group", order = 100000),
            prominent = true, tooltip = "NotificationQueueImpl_CCTarget_Tooltip"
    )
    protected String[] ccTarget;

    /**
     * 메시지를 여러명에게 보내는 경우 bcc 대상
     */
    @Column(name = "BCC_TARGET", length = 2000)
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_BCCTarget", order = 5000, gridOrder = 4000,
            group = @AdminPresentationGroup(name = "NotificationQueueImpl_Target_Group", order = 100000),
            prominent = true, tooltip = "NotificationQueueImpl_BCCTarget_Tooltip"
    )
    protected String[] bccTarget;

    /**
     * 메시지를 보내는 경우 제목으로 메일은 일반적으로 사용되지만
     * SMS 의 경우 보통 제목을 사용하지 않기 때문에 상황에 맞게 사용하면 됨
     */
    @Column(name = "SUBJECT")
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_Subject",
            order = 6000, gridOrder = 5000,
            group = @AdminPresentationGroup(name = "NotificationQueueImpl_Contents_Group", order = 200000),
            prominent = true, visibility = VisibilityEnum.GRID_HIDDEN
    )
    protected String subject;

    /**
     * 노티피케이션 메시지 자체의 내용. 일반 텍스트 내용과 HTML 컨텐츠 모두 들어올 수 있음
     */
    @Text
    @AdminPresentation(
            friendlyName = "NotificationQueueImpl_MessageBody",
            order = 7000, gridOrder = 6000,
            group = @AdminPresentationGroup(name = "NotificationQueueImpl_Contents_Group", order = 200000),
            fieldType = SupportedFieldType.HTML_BASIC, tooltip = "NotificationQueueImpl_MessageBody_Tooltip"
    )
    @Column(name = "MESSAGE_BODY")
    protected String messageBody;

    /**
     * 템플릿 유형과 발송자, 수신자는 동일하지만 메시지를 전송할 때마다 변경되는 컨텍스트 정보
     * (예>랜덤한 암호를 발급한 경우 해당 암호를 전달해야 하지만 발송 시점에 암호는 중복될 수 없으므로)
     */
    @Text
    @Column(name = "ADD_ATTRIBUTES")
    protected String additionalAttributes;

    /**
     * Delivery attempts for this message, mapped by each attempt's notificationQueue field. All
     * operations cascade, and orphanRemoval deletes any attempt taken out of the list. When
     * several queues are read, Hibernate loads up to 50 of these lists per query. Hibernate tracks
     * orphans through this exact list instance, so it is created here and never reassigned.
     */
    @OneToMany(mappedBy="notificationQueue", targetEntity=NotificationQueueHistoryImpl.class, cascade = {CascadeType.ALL}, orphanRemoval = true)
    @BatchSize(size = 50)
    @AdminPresentationCollection(friendlyName = "NotificationQueueHistory_NotificationQueueHistories", tabOrder = 20000,
            tab = "NotificationQueueHistory_Tab_MessageQueueHistories", readOnly = true)
    protected List<NotificationQueueHistory> notificationQueueHistories = new ArrayList<NotificationQueueHistory>();

    /**
     * Converts the stored string back to a NotificationType through getInstance; a null column
     * yields null instead of a lookup. The result depends on getInstance finding a type registered
     * under that string.
     */
    @Override
    public NotificationType getNotificationType() {
        return notificationType == null ? null :
                (NotificationType) NotificationType.getInstance(NotificationType.class, notificationType);
    }

    /**
     * Stores only the type's string key from getType, so a null argument clears the column.
     */
    @Override
    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType == null ? null : notificationType.getType();
    }

    /**
     * Same string-to-type conversion as getNotificationType, here through
     * RecipientType.getInstance; null stays null.
     */
    @Override
    public RecipientType getRecipientType() {
        return recipientType == null ? null :
                (RecipientType) RecipientType.getInstance(RecipientType.class, recipientType);
    }

    /**
     * Stores the recipient type's string key, or null when the argument is null.
     */
    @Override
    public void setRecipientType(RecipientType recipientType) {
        this.recipientType = recipientType == null ? null : recipientType.getType();
    }

    /**
     * True once any recorded attempt succeeded, so one success among several failed providers
     * makes the whole message succeed. A null or empty list gives false, and so does a list whose
     * flags are all false or null, since each attempt's isSuccess turns null into false. Example:
     * flags false, null, true give true; flags false, null give false.
     */
    @Override
    public Boolean isSuccess() {
        return CollectionUtils.emptyIfNull(notificationQueueHistories)
                .stream().anyMatch(NotificationQueueHistory::isSuccess);
    }

    /**
     * When the subject is null, empty or only whitespace, callers get the localized message under
     * the key global.message.notification.queue.no.subject instead of the blank value. The stored
     * field is left unchanged, so persistence still sees the blank subject.
     */
    @Override
    public String getSubject() {
        return StringUtils.isBlank(subject) ? BLCMessageUtils.getMessage("global.message.notification.queue.no.subject") : subject;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getNotificationProviderType() {
        return notificationProviderType;
    }

    @Override
    public String getEndpointType() {
        return endpointType;
    }

    @Override
    public Integer getRetryCount() {
        return retryCount;
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public String getTargetName() {
        return targetName;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it reach the entity;
     * setCcTarget likewise keeps the caller's array.
     */
    @Override
    public String[] getCcTarget() {
        return ccTarget;
    }

    @Override
    public String[] getBccTarget() {
        return bccTarget;
    }

    @Override
    public String getMessageBody() {
        return messageBody;
    }

    @Override
    public String getAdditionalAttributes() {
        return additionalAttributes;
    }

    @Override
    public List<NotificationQueueHistory> getNotificationQueueHistories() {
        return notificationQueueHistories;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setNotificationProviderType(final String notificationProviderType) {
        this.notificationProviderType = notificationProviderType;
    }

    @Override
    public void setEndpointType(final String endpointType) {
        this.endpointType = endpointType;
    }

    @Override
    public void setRetryCount(final Integer retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void setSender(final String sender) {
        this.sender = sender;
    }

    @Override
    public void setSenderName(final String senderName) {
        this.senderName = senderName;
    }

    @Override
    public void setTarget(final String target) {
        this.target = target;
    }

    @Override
    public void setTargetName(final String targetName) {
        this.targetName = targetName;
    }

    @Override
    public void setCcTarget(final String[] ccTarget) {
        this.ccTarget = ccTarget;
    }

    @Override
    public void setBccTarget(final String[] bccTarget) {
        this.bccTarget = bccTarget;
    }

    @Override
    public void setSubject(final String subject) {
        this.subject = subject;
    }

    @Override
    public void setMessageBody(final String messageBody) {
        this.messageBody = messageBody;
    }

    @Override
    public void setAdditionalAttributes(final String additionalAttributes) {
        this.additionalAttributes = additionalAttributes;
    }

    /**
     * Replaces the contents of the managed list, not the reference, because Hibernate fails on
     * flush when a delete-orphan collection is swapped for another instance. Attempts missing from
     * the new list are deleted as orphans. It does not set each attempt's notificationQueue, which
     * is the side JPA writes to QUEUE_ID, so callers must set that on every attempt they add.
     */
    @Override
    public void setNotificationQueueHistories(final List<NotificationQueueHistory> notificationQueueHistories) {
        // Skips the copy when given the same instance; otherwise clear would empty the argument
        // too and addAll would then copy nothing.
        if (this.notificationQueueHistories != notificationQueueHistories) {
            this.notificationQueueHistories.clear();
            // A null argument leaves the list empty, which removes every existing attempt as an
            // orphan.
            if (notificationQueueHistories != null) {
                this.notificationQueueHistories.addAll(notificationQueueHistories);
            }
        }
    }
}
