/*
 * Defines the fixed set of events that can trigger a notification, each with an order, a type
 * code, a description and a message key built from the type code. From the type code the
 * constructor also derives a template path under notifications/ and, for events flagged with
 * syncWebhook, the name of a webhook endpoint type. Callers pair an event with a NotificationType
 * channel through getTemplateAlias or getTemplatePath to locate that event's template for that
 * channel. getWebhookEndpointType turns the stored name back into a WebhookEndpointType through
 * EnumTypeUtil.
 */
package io.lanrara.common.notification.service.type;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.webhook.event.type.WebhookEndpointType;

import org.apache.commons.lang3.StringUtils;

public class NotificationTemplateType extends EnumType<NotificationTemplateType> {

    /**
     * Message keys are this prefix plus the type lower-cased with underscores turned into dots,
     * e.g. ORDER_SUBMITTED gives global.type.notification.template.type.order.submitted.
     */
    private static final String PREFIX = "global.type.notification.template.type.";
    /**
     * Base folder of every templatePath; the lower-cased type, and later the channel, are appended
     * to it.
     */
    private static final String TEMPLATE_PREFIX = "notifications/";

    /**
     * Has the lowest order of all constants here and, with syncWebhook false, no webhook endpoint
     * name.
     */
    public static final NotificationTemplateType CUSTOM = new NotificationTemplateType(Integer.MIN_VALUE, "CUSTOM", "사용자 정의", false);

    /**
     * Order values are grouped in ranges by domain: customer events in the hundreds, orders from
     * 10100, fulfillment from 20100, claims from 30100 and 50000, inquiries from 60000, reviews
     * from 70000, then inventory and admin tools at one million and above.
     */
    public static final NotificationTemplateType CUSTOMER_REGISTERED = new NotificationTemplateType(100, "CUSTOMER_REGISTERED", "고객 - 회원가입 완료", true);

    public static final NotificationTemplateType CUSTOMER_UPDATED = new NotificationTemplateType(200, "CUSTOMER_UPDATED", "고객 - 정보 수정 완료", true);

    public static final NotificationTemplateType CUSTOMER_LOGGED_IN = new NotificationTemplateType(300, "CUSTOMER_LOGGED_IN", "고객 - 로그인", true);

    public static final NotificationTemplateType CUSTOMER_LOGGED_IN_NEW_DEVICE = new NotificationTemplateType(400, "CUSTOMER_LOGGED_IN_NEW_DEVICE", "고객 - 새 장치에서 로그인", false);

    public static final NotificationTemplateType CUSTOMER_LOGIN_FAILED = new NotificationTemplateType(500, "CUSTOMER_LOGIN_FAILED", "고객 - 제한 횟수 이상 로그인 실패", false);

    public static final NotificationTemplateType CUSTOMER_ACTIVATED = new NotificationTemplateType(600, "CUSTOMER_ACTIVATED", "고객 - 활성화 전환", true);

    public static final NotificationTemplateType CUSTOMER_DEACTIVATED = new NotificationTemplateType(700, "CUSTOMER_DEACTIVATED", "고객 - 비활성화 전환", false);

    public static final NotificationTemplateType CUSTOMER_SECEDED = new NotificationTemplateType(800, "CUSTOMER_SECEDED", "고객 - 회원탈퇴 완료", true);

    public static final NotificationTemplateType CUSTOMER_FIND_ID_OR_PASSWORD = new NotificationTemplateType(900, "CUSTOMER_FIND_ID_OR_PASSWORD", "고객 - 회원정보 찾기", false);

    public static final NotificationTemplateType CUSTOMER_EMAIL_AUTH = new NotificationTemplateType(1000, "CUSTOMER_EMAIL_AUTH", "고객 - 이메일 인증", false);

    public static final NotificationTemplateType CUSTOMER_ONE_TIME_PASSWORD = new NotificationTemplateType(1100, "CUSTOMER_ONE_TIME_PASSWORD", "고객 - OneTimePassword", false);

    public static final NotificationTemplateType CUSTOMER_GUEST_ORDER = new NotificationTemplateType(1200, "CUSTOMER_GUEST_ORDER", "고객 - 비회원 주문 조회 전 인증", false);

    public static final NotificationTemplateType ORDER_SUBMITTED = new NotificationTemplateType(10100, "ORDER_SUBMITTED", "주문 - 결제 완료", true);

    public static final NotificationTemplateType ORDER_RESERVED = new NotificationTemplateType(10200, "ORDER_RESERVED", "주문 - 픽업 주문 완료", true);

    public static final NotificationTemplateType FULFILLMENT_COMPLETED = new NotificationTemplateType(20100, "FULFILLMENT_COMPLETED", "주문 - 구매 확정 완료", true);

    public static final NotificationTemplateType FULFILLMENT_ITEM_COMPLETED = new NotificationTemplateType(20200, "FULFILLMENT_ITEM_COMPLETED", "주문 - 아이템 별 구매 확정 완료", false);

    public static final NotificationTemplateType FULFILLMENT_FULFILLED = new NotificationTemplateType(20300, "FULFILLMENT_FULFILLED", "주문 - 배송 시작(Fulfill)", true);

    public static final NotificationTemplateType FULFILLMENT_DELIVERED = new NotificationTemplateType(20400, "FULFILLMENT_DELIVERED", "주문 - 배송 완료(Deliver)", true);

    public static final NotificationTemplateType CLAIM_CANCELLED = new NotificationTemplateType(30100, "CLAIM_CANCELLED", "클레임 - 주문 취소 완료", true);

    public static final NotificationTemplateType CLAIM_RETURN_REQUESTED = new NotificationTemplateType(50000, "CLAIM_RETURN_REQUESTED", "클레임 - 반품 접수 완료", true);

    public static final NotificationTemplateType CLAIM_RETURN_REQUEST_CANCELLED = new NotificationTemplateType(50100, "CLAIM_RETURN_REQUEST_CANCELLED", "클레임 - 반품 접수 완료", true);

    public static final NotificationTemplateType CLAIM_RETURN_APPROVED = new NotificationTemplateType(50200, "CLAIM_RETURN_APPROVED", "클레임 - 반품 수거 시작", true);

    public static final NotificationTemplateType CLAIM_RETURN_SUBMITTED = new NotificationTemplateType(50300, "CLAIM_RETURN_SUBMITTED", "클레임 - 반품 환불 완료", true);

    public static final NotificationTemplateType CLAIM_RETURN_REJECTED = new NotificationTemplateType(50400, "CLAIM_RETURN_REJECTED", "클레임 - 반품 거절(회수 후))", true);

    /**
     * The type code here is INQUIRY_CREATED rather than the constant's name, so its message key,
     * template path and webhook name all derive from INQUIRY_CREATED; INQUIRY_REPLY and
     * INQUIRY_CLOSE likewise use INQUIRY_REPLIED and INQUIRY_FINISHED.
     */
    public static final NotificationTemplateType INQUIRY_OPEN = new NotificationTemplateType(60000, "INQUIRY_CREATED", "고객 문의 - 문의 작성 완료", true);

    public static final NotificationTemplateType INQUIRY_REPLY = new NotificationTemplateType(60100, "INQUIRY_REPLIED", "고객 문의 - 답변 작성 완료", true);

    public static final NotificationTemplateType INQUIRY_CLOSE = new NotificationTemplateType(60200, "INQUIRY_FINISHED", "고객 문의 - 문의 종료", true);

    public static final NotificationTemplateType REVIEW_CREATED = new NotificationTemplateType(70000, "REVIEW_CREATED", "상품평 - 상품평 작성 완료", true);

    public static final NotificationTemplateType REVIEW_APPROVED = new NotificationTemplateType(70100, "REVIEW_APPROVED", "상품평 - 상품평 작성 완료", true);

    public static final NotificationTemplateType REVIEW_REJECTED = new NotificationTemplateType(70200, "REVIEW_REJECTED", "상품평 - 상품평 작성 완료", true);

    public static final NotificationTemplateType INVENTORY_ALARM = new NotificationTemplateType(1000000, "INVENTORY_ALARM", "재고 - 재입고 알람", false);

    public static final NotificationTemplateType ADMIN_OTP = new NotificationTemplateType(10000000, "ADMIN_OTP", "관리자도구 - OTP 전송", false);

    public static final NotificationTemplateType ADMIN_REQUEST = new NotificationTemplateType(11000000, "ADMIN_REQUEST", "관리자도구 - 아이디/비밀번호 찾기", false);

    /**
     * Lower-cased type set in the constructor; getTemplateAlias builds its result from getType()
     * rather than from this field.
     */
    protected String templateAliasPrefix;
    /**
     * Path without the channel suffix, e.g. notifications/order_submitted; getTemplatePath appends
     * the channel.
     */
    protected String templatePath;
    /**
     * Holds the type code only for constants built with syncWebhook true, so it stays null for
     * CUSTOM, CUSTOMER_LOGIN_FAILED and the other false ones.
     */
    protected String webhookEndpointType;

    /**
     * The type is passed to the base class both as type and as friendly type, along with the
     * computed message key; type must be non-null because toLowerCase is called on it directly
     * below.
     */
    public NotificationTemplateType(int order, String type, String description, boolean syncWebhook) {
        super(order, type, type, description, PREFIX + StringUtils.replace(StringUtils.lowerCase(type), "_", "."));
        this.templatePath = TEMPLATE_PREFIX + type.toLowerCase();
        this.templateAliasPrefix = type.toLowerCase();
        // ORDER_SUBMITTED, for example, stores ORDER_SUBMITTED here, while CUSTOMER_LOGIN_FAILED
        // leaves the field null.
        if(syncWebhook) {
            this.webhookEndpointType = type;
        }
    }

    /**
     * Joins this constant's type and the channel's type, both lower-cased, with an underscore; for
     * a type of CUSTOMER_REGISTERED and SMS the alias is customer_registered_sms. notificationType
     * must not be null since its getType is called.
     */
    public String getTemplateAlias(NotificationType notificationType) {
        return getType().toLowerCase() + "_" + StringUtils.lowerCase(notificationType.getType());
    }

    /**
     * Appends the lower-cased channel type to templatePath, e.g. ORDER_SUBMITTED with EMAIL gives
     * notifications/order_submitted_email.
     */
    public String getTemplatePath(NotificationType notificationType) {
        return this.templatePath + "_" + StringUtils.lowerCase(notificationType.getType());
    }

    /**
     * Resolves the stored name through EnumTypeUtil against WebhookEndpointType and casts the
     * result; for constants without syncWebhook the lookup is given null.
     */
    public WebhookEndpointType getWebhookEndpointType() {
        return (WebhookEndpointType) EnumTypeUtil.getEnumType(WebhookEndpointType.class, webhookEndpointType);
    }
}
