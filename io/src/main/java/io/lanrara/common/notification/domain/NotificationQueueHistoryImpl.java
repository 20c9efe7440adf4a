/*
 * Records one delivery attempt for a queued message: which provider alias was tried, whether it
 * succeeded and any result text. Each attempt is tied to its parent queue row through the QUEUE_ID
 * foreign key, and one queue entry may own several of these rows. The queue works out its own
 * success by reading each row through isSuccess. Apart from that null-safe success read, every
 * member stores or returns its field unchanged.
 */
package io.lanrara.common.notification.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 이 테이블은 메시지 발송을 메시지 큐로 처리하는 경우, 발송에 대한 결과를 처리하기 위한 엔티티 클래스이다.
 * 한개의 메시지는 여러개의 프로바이더를 통해 시도하고 결과를 기록할 수 있다.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_NOTIFICATION_QUEUE_HISTORY")
@Description(name = "메시지 큐 히스토리", comment = "메시지 발송을 비동기로 처리하는 경우 비동기 처리 내역을 저장한다")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = NotificationTemplate.CACHE_REGION_NAME)
@AdminPresentationClass(friendlyName = "NotificationQueueHistoryImpl", populateToOneFields = PopulateToOneFieldsEnum.TRUE)
public class NotificationQueueHistoryImpl implements NotificationQueueHistory {

    /**
     * Primary key filled by the project's IdGenerator under the name NotificationQueueHistory and
     * stored in HISTORY_ID.
     */
    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "NotificationQueueHistory", columnName = "HISTORY_ID")
    protected Long id;

    // 메시지를 전송한 프로바이더
    @Column(name = ("PROVIDER_ALIAS"))
    @AdminPresentation(friendlyName = "NotificationQueueHistoryImpl_ProviderAlias", order = 1000, gridOrder = 1000, prominent = true)
    protected String providerAlias;

    // 성공 실패 여부
    @Column(name = ("IS_SUCCESS"))
    @AdminPresentation(friendlyName = "NotificationQueueHistoryImpl_Success", order = 2000, gridOrder = 2000, prominent = true)
    protected Boolean success;

    // 전송 결과 메시지 (성공/실패 여부와 관계없이 추가 정보를 저장하는 용도)
    @Text
    @Column(name = ("RESULT_MESSAGE"))
    @AdminPresentation(friendlyName = "NotificationQueueHistoryImpl_Result", order = 3000, gridOrder = 3000, prominent = true)
    protected String resultMessage;

    /**
     * Owning side of the link to the queue: the QUEUE_ID column is written from this field, and
     * the queue's history list does not set it. The queue loads lazily. Only REFRESH cascades, so
     * the queue must already be persisted when a history row is flushed.
     */
    @ManyToOne(targetEntity = NotificationQueueImpl.class, fetch = FetchType.LAZY, cascade = {CascadeType.REFRESH})
    @JoinColumn(name = "QUEUE_ID")
    @AdminPresentation(friendlyName = "NotificationQueueHistoryImpl_NotificationQueue", prominent = true, order = 1000)
    @AdminPresentationToOneLookup
    @Description(name = "NotificationQueue ID", comment = "매핑된 NotificationQueue.id")
    protected NotificationQueue notificationQueue;

    /**
     * Maps a null success flag to false, so an attempt whose outcome was never recorded counts as
     * failed. The queue's isSuccess uses this as a predicate, and the mapping keeps it from
     * unboxing null.
     */
    @Override
    public Boolean isSuccess() {
        return success == null ? false : success;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getProviderAlias() {
        return providerAlias;
    }

    /**
     * Returns the raw stored flag, which may be null, unlike isSuccess.
     */
    public Boolean getSuccess() {
        return success;
    }

    @Override
    public String getResultMessage() {
        return resultMessage;
    }

    @Override
    public NotificationQueue getNotificationQueue() {
        return notificationQueue;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setProviderAlias(final String providerAlias) {
        this.providerAlias = providerAlias;
    }

    @Override
    public void setSuccess(final Boolean success) {
        this.success = success;
    }

    @Override
    public void setResultMessage(final String resultMessage) {
        this.resultMessage = resultMessage;
    }

    @Override
    public void setNotificationQueue(final NotificationQueue notificationQueue) {
        this.notificationQueue = notificationQueue;
    }
}
