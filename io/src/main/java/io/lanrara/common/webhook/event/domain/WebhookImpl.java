/*
 * JPA entity for T_WEBHOOK, the registered webhooks that the service reads and groups. Lombok
 * supplies the accessors of the Webhook interface. Type fields are stored as strings, which the
 * service maps back to endpoint and service types when it builds DTOs.
 */
package io.lanrara.common.webhook.event.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.jpa.domain.annotation.Text;

import java.time.LocalDateTime;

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
@Table(name = "T_WEBHOOK")
@Description(name = "웹훅", comment = "엔드포인트 타입별로 등록된 웹훅. 즉시 실행 또는 대기 여부를 가진다.")
public class WebhookImpl implements Webhook {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "Webhook", columnName = "WEBHOOK_ID")
    protected Long id;

    @Column(name = "WEBHOOK_INFO_ID")
    @Description(name = "웹훅 정보 ID")
    protected Long webhookInfoId;

    /**
     * The DAO matches this string exactly, and the service drops rows whose string names no loaded
     * endpoint type.
     */
    @Column(name = "ENDPOINT_TYPE")
    @IndexField
    @Description(name = "엔드포인트 타입", comment = "WebhookEndpointType 의 type")
    protected String webhookEndpointType;

    @Column(name = "SERVICE_TYPE")
    @Description(name = "서비스 타입", comment = "WebhookServiceType 의 type")
    protected String webhookServiceType;

    /**
     * Together with availableUntil, this is only stored and copied into WebhookDTO here; nulls
     * pass through unchanged.
     */
    @Column(name = "AVAILABLE_AT")
    protected LocalDateTime availableAt;

    @Column(name = "AVAILABLE_UNTIL")
    protected LocalDateTime availableUntil;

    /**
     * Parsed by Gson into a List<String> in toDTO, so it must hold a JSON array of strings.
     */
    @Text
    @Column(name = "RULE_EXPRESSIONS")
    @Description(name = "룰 표현식", comment = "JSON 배열")
    protected String ruleExpressions;

    @Column(name = "IS_REGISTERED_CUSTOMER_ONLY")
    protected boolean registeredCustomerOnly;

    /**
     * The service queries true for immediate webhooks and false for suspended ones. Each row
     * therefore lands in exactly one of the two maps, provided its endpoint type is loaded.
     */
    @Column(name = "IS_IMMEDIATE")
    @Description(name = "즉시 실행 여부", comment = "false 이면 대기")
    protected boolean immediate;
}
