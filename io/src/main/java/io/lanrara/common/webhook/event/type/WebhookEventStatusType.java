/*
 * Defines the fixed set of webhook event states as EnumType constants, each carrying an order, a
 * code, English text, a localized description, a message key and a recovery flag. The five shown
 * constants use orders 10 to 50 in steps of ten, so their order follows the lifecycle from raised
 * to suspended. Recovery is allowed for RAISED, IDENTIFIED and SUSPENDED, and not for EXECUTED or
 * FAILED.
 */
package io.lanrara.common.webhook.event.type;

import io.lanrara.common.enumeration.EnumType;

public class WebhookEventStatusType extends EnumType<WebhookEventStatusType> {

    /**
     * 생성
     */
    public static final WebhookEventStatusType RAISED = new WebhookEventStatusType(10, "RAISED", "Webhook Event has raised."
            , "\uc6f9\ud6c5 \uc774\ubca4\ud2b8 \ubc1c\uc0dd", "global.type.webhook.event.status.type.raised", true);

    /**
     * 대상 정보 식별됨
     */
    public static final WebhookEventStatusType IDENTIFIED = new WebhookEventStatusType(20, "IDENTIFIED", "Webhook Event has identified."
            , "\ub300\uc0c1 \uc2dd\ubcc4 \uc644\ub8cc", "global.type.webhook.event.status.type.identified", true);

    /**
     * 핸들링 성공
     */
    public static final WebhookEventStatusType EXECUTED = new WebhookEventStatusType(30, "EXECUTED", "Webhook Service has executed."
            , "\uc6f9\ud6c5 \ucc98\ub9ac \uc644\ub8cc", "global.type.webhook.event.status.type.executed", false);

    /**
     * 핸들링 실패
     */
    public static final WebhookEventStatusType FAILED = new WebhookEventStatusType(40, "FAILED", "Webhook Service has failed."
            , "\uc6f9\ud6c5 \ucc98\ub9ac \uc2e4\ud328", "global.type.webhook.event.status.type.failed", false);

    /**
     * 재처리 대기
     */
    public static final WebhookEventStatusType SUSPENDED = new WebhookEventStatusType(50, "SUSPENDED", "Webhook Service has failed."
            , "\uc7ac\uc2e4\ud589 \ub300\uae30 \uc911", "global.type.webhook.event.status.type.suspended", true);

    /**
     * 이벤트에 대한 재실행 처리 가능 여부.
     */
    boolean ableRecovery;

    /**
     * The constructor is public, so code outside this class can create states beyond the five
     * constants here.
     */
    public WebhookEventStatusType(int order, String type, String friendlyType, String description, String messageKey, boolean ableRecovery) {
        super(order, type, friendlyType, description, messageKey);
        // The recovery flag is set only here and has no setter, so it stays fixed for the life of
        // each state.
        this.ableRecovery = ableRecovery;
    }

    /**
     * For example, EXECUTED and FAILED return false here and SUSPENDED returns true.
     */
    public boolean isAbleRecovery() {
        return ableRecovery;
    }
}
