/*
 * JPA entity for the T_WEBHOOK_EVENT buffer table. Lombok generates the getters and setters that
 * WebhookEvent declares. JOINED inheritance lets a subclass add its own table joined on the id.
 */
package io.lanrara.common.webhook.event.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.annotation.Text;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_WEBHOOK_EVENT")
@Description(name = "웹훅 이벤트 버퍼", comment = "발생한 웹훅 이벤트를 처리 전까지 적재한다.")
public class WebhookEventImpl implements WebhookEvent {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "WebhookEvent", columnName = "EVENT_ID")
    protected Long id;

    /**
     * A boxed Long, so failure rows saved by logException, which never set a webhook, can leave it
     * null.
     */
    @Column(name = "WEBHOOK_ID")
    @IndexField
    @Description(name = "Webhook ID", comment = "매핑된 Webhook.id, 실패 기록에는 없다")
    protected Long webhookId;

    /**
     * A plain type string copied from the context, so failure rows carry it too.
     */
    @Column(name = "ENDPOINT_TYPE")
    protected String webhookEndpointType;

    @Column(name = "STATUS_TYPE")
    @IndexField
    @Description(name = "상태", comment = "WebhookEventStatusType 의 type")
    protected String webhookEventStatusType;

    /**
     * Primitive, so it defaults to false and this column never gets null from the entity.
     */
    @Column(name = "IS_CUSTOMER_REGISTERED")
    protected boolean customerRegistered;

    /**
     * Holds Gson JSON made once per raised event and shared by every row of that event.
     */
    @Text
    @Column(name = "ENTITIES")
    protected String entities;

    @Text
    @Column(name = "ATTRIBUTES")
    protected String attributes;

    /**
     * Set only on failure rows, to the full stack trace of the logged exception.
     */
    @Text
    @Column(name = "ERROR_MESSAGE")
    protected String errorMessage;
}
