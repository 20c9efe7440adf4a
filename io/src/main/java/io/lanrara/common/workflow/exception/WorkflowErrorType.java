/*
 * Builds a fixed catalog of order-workflow error kinds as public static singletons, created once
 * when the class loads. Each carries a type code, a short English label, a Korean user message, a
 * message key and an HTTP status number. The first four go to the EnumType base constructor
 * together with the number 1, while the status stays in this class and is returned through the
 * ErrorType contract. Code that reports a workflow failure picks one of these constants, and
 * whatever turns an ErrorType into a response can read getStatus to choose the HTTP code.
 */
package io.lanrara.common.workflow.exception;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.exception.error.ErrorType;

import org.springframework.http.HttpStatus;

/**
 * Enum-like rather than a Java enum: it is a class with a public constructor, so other code can
 * create further instances beyond the constants listed here.
 */
public class WorkflowErrorType extends EnumType<WorkflowErrorType> implements ErrorType {
    /**
     * Shared start of every constant's message key, so BUNDLE_ITEM_OPERATE ends up with
     * "error.workflow.order.bundle.item.operate"; changing it renames every key at once, and any
     * message bundle entries would have to follow.
     */
    private static final String PREFIX = "error.workflow.order.";
    
    /**
     * Status is stored as a plain int taken from HttpStatus.value(), here 400, so the Spring enum
     * is only consulted while the constants are built.
     */
    public static final WorkflowErrorType BUNDLE_ITEM_OPERATE = new WorkflowErrorType("BUNDLE_ITEM_OPERATE",
                    "BundleItem operation need to use another process.",
        "번들 상품에 대한 수정/삭제는 별도의 처리가 필요합니다.",
        PREFIX + "bundle.item.operate",
        HttpStatus.BAD_REQUEST.value()
    );
    
    /**
     * Reported with 500, marking a fault in the server's own fee calculation rather than in the
     * request.
     */
    public static final WorkflowErrorType CALCULATE_EXCHANGE_FEE_IS_WRONG = new WorkflowErrorType("CALCULATE_EXCHANGE_FEE_IS_WRONG",
            "Calculated exchange fee is wrong",
            "교환 비용 계산에 오류가 있습니다.",
            PREFIX + "calculate.exchange.fee.is.wrong",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    /**
     * The request lacked a payment type, so this is 400; NO_EXTERNAL_PAYMENT_GATEWAY below is 500
     * instead, for a missing gateway connection on the server side.
     */
    public static final WorkflowErrorType PAYMENT_TYPE_IS_NEEDED = new WorkflowErrorType("PAYMENT_TYPE_IS_NEEDED",
            "Payment type is needed",
            "PaymentType 이 지정되지 않았습니다.",
            PREFIX + "payment.type.is.needed",
            HttpStatus.BAD_REQUEST.value()
    );

    public static final WorkflowErrorType NO_EXTERNAL_PAYMENT_GATEWAY = new WorkflowErrorType("NO_EXTERNAL_PAYMENT_GATEWAY",
            "No external payment gateway",
            "연결된 외부 결제 사업자가 없습니다.",
            PREFIX + "no.external.payment.gateway",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    /**
     * Both this and FAILED_TO_LOCK_ORDER report 408 Request Timeout, so clients that branch only
     * on status see the same code for an order that can no longer be paid and for an order held by
     * another process; only the type code tells them apart.
     */
    public static final WorkflowErrorType ORDER_ALREADY_SUBMITTED_OR_CANCELLED = new WorkflowErrorType("ORDER_ALREADY_SUBMITTED_OR_CANCELLED",
            "Order already submitted or cancelled",
            "해당 주문으로는 더 이상 결제할 수 없습니다.",
            PREFIX + "order.already.submitted.or.cancelled",
            HttpStatus.REQUEST_TIMEOUT.value()
    );

    /**
     * Per its message, one or more other processes are accessing the order and the user should
     * retry shortly.
     */
    public static final WorkflowErrorType FAILED_TO_LOCK_ORDER = new WorkflowErrorType("FAILED_TO_LOCK_ORDER",
            "Failed to Lock order",
            "해당 주문에 접근 중인 하나 이상의 프로세스가 있습니다. 잠시 후 다시 시도해 주세요.",
            PREFIX + "failed.to.lock.order",
            HttpStatus.REQUEST_TIMEOUT.value()
    );

    /**
     * Status 303 See Other is a redirect code, not an error code: per its message, nothing is left
     * to pay and the flow moves on to the submit workflow, so callers treating every ErrorType as
     * a failure get a 3xx here. Its key ends in "submit.workflow".
     */
    public static final WorkflowErrorType PASS_THROUGH_SUBMIT = new WorkflowErrorType("PASS_THROUGH_SUBMIT",
            "Pass through Submit workflow",
            "더 이상 결제할 내역이 없어 Submit Workflow 로 이동합니다",
            PREFIX + "pass.through.submit.workflow",
            HttpStatus.SEE_OTHER.value()
    );

    /**
     * General claim-state mismatch; CLAIM_STATUS_IS_NOT_REQUEST below is the narrower case where
     * the claim is not in REQUEST status.
     */
    public static final WorkflowErrorType CLAIM_STATUS_IS_NOT_MATCH = new WorkflowErrorType("CLAIM_STATUS_IS_NOT_MATCH",
            "Claim status is not match",
            "클레임의 상태가 맞지 않습니다.",
            PREFIX + "claim.status.is.not.match",
            HttpStatus.BAD_REQUEST.value()
    );

    public static final WorkflowErrorType PROCESS_IS_NOT_AVAILABLE = new WorkflowErrorType("PROCESS_IS_NOT_AVAILABLE",
            "Process is not available",
            "현재 지원하지 않는 기능입니다",
            PREFIX + "process.is.not.available",
            HttpStatus.BAD_REQUEST.value()
    );

    public static final WorkflowErrorType CLAIM_STATUS_IS_NOT_REQUEST = new WorkflowErrorType("CLAIM_STATUS_IS_NOT_REQUEST",
            "Claim status is not request",
            "클레임의 상태가 REQUEST 가 아닙니다.",
            PREFIX + "claim.status.is.not.request",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * This and the next two entries reject cancelling an order, returning an order and withdrawing
     * a return request, each with 400.
     */
    public static final WorkflowErrorType CANNOT_CANCEL_REQUEST = new WorkflowErrorType("CANNOT_CANCEL_REQUEST",
            "Cannot cancel request",
            "해당 주문은 취소 할 수 없습니다.",
            PREFIX + "cannot.cancel.request",
            HttpStatus.BAD_REQUEST.value()
    );

    public static final WorkflowErrorType CANNOT_RETURN_REQUEST = new WorkflowErrorType("CANNOT_RETURN_REQUEST",
            "Cannot return request",
            "해당 주문은 반품 할 수 없습니다.",
            PREFIX + "cannot.return.request",
            HttpStatus.BAD_REQUEST.value()
    );

    public static final WorkflowErrorType CANNOT_CANCEL_RETURN_REQUEST = new WorkflowErrorType("CANNOT_CANCEL_RETURN_REQUEST",
            "Cannot cancel return request",
            "해당 반품 신청을 취소할 수 없습니다.",
            PREFIX + "cannot.cancel.return.request",
            HttpStatus.BAD_REQUEST.value()
    );
    
    
    /**
     * Separate codes exist for a bad claim number and a bad claim ID, so callers can report which
     * identifier failed.
     */
    public static final WorkflowErrorType INVALID_CLAIM_NUMBER = new WorkflowErrorType("INVALID_CLAIM_NUMBER",
            "Invalid Claim Number",
            "유효하지 않은 클레임넘버입니다.",
            PREFIX + "invalid.claim.number",
            HttpStatus.BAD_REQUEST.value()
    );

    public static final WorkflowErrorType INVALID_CLAIM_ID = new WorkflowErrorType("INVALID_CLAIM_ID",
            "Invalid Claim ID",
            "유효하지 않은 클레임 ID입니다.",
            PREFIX + "invalid.claim.id",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * Per its message, a claim is already in progress on the order, so it cannot be handled as a
     * whole.
     */
    public static final WorkflowErrorType CANNOT_ENTIRE_CANCEL = new WorkflowErrorType("CANNOT_ENTIRE_CANCEL",
            "Cannot entire cancel",
            "이미 클레임 진행 중입니다. 전체 처리할 수 없습니다.",
            PREFIX + "cannot.entire.cancel",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * 404 when no order item matches the given conditions; NO_ORDER below is the same for the
     * order itself.
     */
    public static final WorkflowErrorType NO_ORDER_ITEM = new WorkflowErrorType("NO_ORDER_ITEM",
            "No orderitem",
            "해당 조건의 주문 상품이 존재하지 않습니다.",
            PREFIX + "no.order.item",
            HttpStatus.NOT_FOUND.value()
    );
    public static final WorkflowErrorType NO_ORDER = new WorkflowErrorType("NO_ORDER",
            "No order",
            "해당 조건의 주문이 존재하지 않습니다.",
            PREFIX + "no.order",
            HttpStatus.NOT_FOUND.value()
    );

    /**
     * Its key ends in "create.claimed.order", not "create.replaced.order", so look it up under
     * that name in message bundles.
     */
    public static final WorkflowErrorType CREATE_REPLACED_ORDER = new WorkflowErrorType("CREATE_REPLACED_ORDER",
            "Error with create ReplacedOrder",
            "ReplacedOrder 를 생성하는 과정에서 오류가 발생했습니다.",
            PREFIX + "create.claimed.order",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    public static final WorkflowErrorType ORDER_NUMBER_REQUIRED = new WorkflowErrorType("ORDER_NUMBER_REQUIRED",
            "OrderNumber required.",
            "이 프로세스를 실행하려면 OrderNumber 가 필요합니다.",
            PREFIX + "order.number.required",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * Its key ends in "cannot.order.clonable".
     */
    public static final WorkflowErrorType CANNOT_ORDER_CLONE = new WorkflowErrorType("CANNOT_ORDER_CLONE",
            "Order cannot clonable.",
            "Order를 Clone 하는 중 오류가 발생했습니다.",
            PREFIX + "cannot.order.clonable",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    /**
     * Both this and NOT_OWNED_ORDER describe acting on another customer's order and both return
     * 400, yet they have distinct type codes and keys.
     */
    public static final WorkflowErrorType NO_ORDER_OWNERSHIP = new WorkflowErrorType("NO_ORDER_OWNERSHIP",
            "The active customer does not own the object that they are trying to view, edit, or remove.",
            "주문의 상세 내용을 확인하거나 수정, 삭제하는 기능은 주문의 소유자에게만 허용됩니다.",
            PREFIX + "no.order.ownership",
            HttpStatus.BAD_REQUEST.value()
    );
    public static final WorkflowErrorType NO_REQUEST_CLAIM_ITEM = new WorkflowErrorType("NO_REQUEST_CLAIM_ITEM",
            "There is no claim request item.",
            "Claim 처리를 하기 위한 주문 상품 정보가 존재하지 않습니다.",
            PREFIX + "no.request.claim.item",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * Stock shortage for the requested product, whereas NOT_ENOUGH_ITEM_QUANTITY is a requested
     * quantity above the remaining order-item quantity.
     */
    public static final WorkflowErrorType NOT_ENOUGH_INVENTORY_QUANTITY = new WorkflowErrorType("NOT_ENOUGH_INVENTORY_QUANTITY",
            "Not enough inventory quantity",
            "요청한 상품의 재고가 부족합니다.",
            PREFIX + "not.enough.inventory.quantity",
            HttpStatus.BAD_REQUEST.value()
    );

    public static final WorkflowErrorType NOT_ENOUGH_ITEM_QUANTITY = new WorkflowErrorType("NOT_ENOUGH_ITEM_QUANTITY",
            "Requested Item quantity is too many",
            "요청 수량이 잔여 수량보다 많습니다.",
            PREFIX + "not.enough.item.quantity",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * 500 because the target order for a claim must be a CheckoutOrder or a ReplacedOrder.
     */
    public static final WorkflowErrorType INVALID_TARGET_ORDER = new WorkflowErrorType("INVALID_TARGET_ORDER",
            "Target order is not instance of CheckoutOrder or ReplacedOrder",
            "Claim 을 생성하기 위한 Target order 는 반드시 CheckoutOrder 거나 ReplacedOrder 여야 합니다.",
            PREFIX + "invalid.target.order",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );


    public static final WorkflowErrorType CANNOT_CANCEL_ITEM = new WorkflowErrorType("CANNOT_CANCEL_ITEM",
            "Cannot cancel order item",
            "취소할 수 없는 주문 상품입니다.",
            PREFIX + "cannot.cancel.item",
            HttpStatus.BAD_REQUEST.value()
    );

    public static final WorkflowErrorType CANNOT_RETURN_ITEM = new WorkflowErrorType("CANNOT_RETURN_ITEM",
            "Cannot return order item",
            "반품할 수 없는 주문 상품입니다.",
            PREFIX + "cannot.return.item",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * The refund entries here all report 500: a failed refund, an uncomputable refund amount, and
     * a refund larger than the remaining balance.
     */
    public static final WorkflowErrorType REFUND_FAILED = new WorkflowErrorType("REFUND_FAILED",
            "Refund failed",
            "환불 과정 중 오류가 발생했습니다.",
            PREFIX + "refund.failed",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    public static final WorkflowErrorType FAILED_SET_REFUND_AMOUNT = new WorkflowErrorType("FAILED_SET_REFUND_AMOUNT",
            "Failed calculate amount to refund",
            "환불할 금액을 산출하는데 실패 했습니다.",
            PREFIX + "failed.set.refund.amount",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    public static final WorkflowErrorType FAILED_TO_SAVE_ORDER = new WorkflowErrorType("FAILED_TO_SAVE_ORDER",
            "Failed to save order",
            "주문을 저장하는 중 오류가 발생했습니다.",
            PREFIX + "failed.to.save.order",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    /**
     * Its key ends in "cannot.covered.order.total.amount"; the message says an amount is still
     * left to pay.
     */
    public static final WorkflowErrorType CANNOT_COVERED_TOTAL_AMOUNT = new WorkflowErrorType("CANNOT_COVERED_TOTAL_AMOUNT",
            "Cannot covered order total amount",
            "결제할 금액이 아직 남아있습니다.",
            PREFIX + "cannot.covered.order.total.amount",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    public static final WorkflowErrorType FAILED_COVERED_TOTAL_REFUND_AMOUNT = new WorkflowErrorType("FAILED_COVERED_TOTAL_REFUND_AMOUNT",
            "Failed covered remain amount to refund",
            "환불할 금액이 잔액보다 많습니다.",
            PREFIX + "failed.covered.total.refund.amount",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    /**
     * Its label is the dotted key suffix rather than a sentence; the message reports a difference
     * of 100 won or more in the prorated refund split.
     */
    public static final WorkflowErrorType FAILED_TO_SET_PRORATED_REFUND_AMOUNT = new WorkflowErrorType("FAILED_TO_SET_PRORATED_REFUND_AMOUNT",
            "failed.to.set.prorated.refund.amount",
            "환불금을 비례 배분하는 로직에 문제가 있습니다. 100 원 이상의 금액 차이가 발생했습니다",
            PREFIX + "failed.to.set.prorated.refund.amount",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    /**
     * Rejects changes to an order whose purchase has been confirmed.
     */
    public static final WorkflowErrorType ORDER_COMPLETED = new WorkflowErrorType("ORDER_COMPLETED",
            "Order has completed",
            "구매 확정된 주문입니다.",
            PREFIX + "order.completed",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * The type code is "INVALID_REQUEST", not the constant's name, so anything matching on the
     * type code must use that string.
     */
    public static final WorkflowErrorType INVALID_CLAIM_REQUEST = new WorkflowErrorType("INVALID_REQUEST",
            "Invalid request information",
            "요청 정보가 누락되었습니다.",
            PREFIX + "invalid.claim.request",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * Its key ends in "no.more.request"; per the message, the claim can no longer be processed.
     */
    public static final WorkflowErrorType NO_MORE_PROCESS = new WorkflowErrorType("NO_MORE_PROCESS",
            "No more process",
            "더 이상 처리할 수 없는 Claim 정보 입니다.",
            PREFIX + "no.more.request",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * The only 401 entry, for a caller lacking authority for the request.
     */
    public static final WorkflowErrorType NO_AUTHORITY_TO_PROCESS = new WorkflowErrorType("NO_AUTHORITY_TO_PROCESS",
            "No authority to process",
            "해당 요청을 수행할 권한이 없습니다.",
            PREFIX + "no.authority.to.process",
            HttpStatus.UNAUTHORIZED.value()
    );

    /**
     * Its message states the rule as an order quantity of at least 1.
     */
    public static final WorkflowErrorType QUANTITY_CANNOT_BE_NEGATIVE = new WorkflowErrorType("QUANTITY_CANNOT_BE_NEGATIVE",
            "Quantity cannot be negative",
            "주문 수량은 1 이상이어야 합니다",
            PREFIX + "quantity.cannot.be.negative",
            HttpStatus.BAD_REQUEST.value()
    );

  
    
    /**
     * This and the next two entries report 404 for a missing product, missing inventory and no
     * sellable SKUs.
     */
    public static final WorkflowErrorType PRODUCT_NOT_FOUND = new WorkflowErrorType("PRODUCT_NOT_FOUND",
            "Product was specified but no matching product was found for productId",
            "Product 가 존재하지 않습니다",
            PREFIX + "product.not.found",
            HttpStatus.NOT_FOUND.value()
    );

    public static final WorkflowErrorType INVENTORY_NOT_FOUND = new WorkflowErrorType("INVENTORY_NOT_FOUND",
            "Inventory was found",
            "재고가 없습니다",
            PREFIX + "inventory.not.found",
            HttpStatus.NOT_FOUND.value()
    );

    public static final WorkflowErrorType NOT_AVAILABLE_SKUS = new WorkflowErrorType("NOT_AVAILABLE_SKUS",
            "There is no available skus",
            "판매 가능한 SKU 가 존재하지 않습니다.",
            PREFIX + "not.available.skus",
            HttpStatus.NOT_FOUND.value()
    );

    /**
     * Per its message, an address is required to collect a returned item.
     */
    public static final WorkflowErrorType ADDRESS_IS_NEEDED = new WorkflowErrorType("ADDRESS_IS_NEEDED",
            "Address is needed.",
            "반품 수거를 위해 주소지 정보가 필요합니다.",
            PREFIX + "address.is.needed",
            HttpStatus.BAD_REQUEST.value()
    );

    public static final WorkflowErrorType NOT_OWNED_ORDER = new WorkflowErrorType("NOT_OWNED_ORDER",
            "Not owned order",
            "자신의 주문만 처리할 수 있습니다",
            PREFIX + "not.owned.order",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * Raised when no replacement item was chosen for an exchange.
     */
    public static final WorkflowErrorType NO_REQUESTED_SKU = new WorkflowErrorType("NO_REQUESTED_SKU",
            "No requested item",
            "교환을 원하는 상품을 선택해야 합니다",
            PREFIX + "no.requested.sku",
            HttpStatus.BAD_REQUEST.value()
    );

    /**
     * 500 when moving the payment amount fails while approving an exchange order.
     */
    public static final WorkflowErrorType CANNOT_TRANSFER_PAYMENT = new WorkflowErrorType("CANNOT_TRANSFER_PAYMENT",
            "Cannot transfer payment.",
            "교환 주문 승인 중 결제액 전환에 실패 했습니다.",
            PREFIX + "cannot.transfer.payment",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    /**
     * Catch-all workflow failure, with the same name and 500 status as Spring's HttpStatus
     * constant.
     */
    public static final WorkflowErrorType INTERNAL_SERVER_ERROR = new WorkflowErrorType("INTERNAL_SERVER_ERROR",
            "Internal server error",
            "워크플로우 수행 중 오류가 발생했습니다.",
            PREFIX + "internal.server.error",
            HttpStatus.INTERNAL_SERVER_ERROR.value()
    );

    /**
     * Per its message, a claim that includes bundle items must request the whole bundle at once.
     */
    public static final WorkflowErrorType CANNOT_PARTIAL_CLAIM_DUE_TO_PRODUCT_BUNDLE = new WorkflowErrorType("CANNOT_PARTIAL_CLAIM_DUE_TO_PRODUCT_BUNDLE",
            "Cannot partial calim due to product bundle.",
            "Claim 요청에 번들 상품이 포함된 경우에는 번들 상품 전체를 한번에 요청해야 합니다.",
            PREFIX + "cannot.partial.claim.due.to.product.bundle",
            HttpStatus.BAD_REQUEST.value()
    );
    
    /**
     * HTTP status code, set only by the constructor in the shown code.
     */
    private int status;

    /**
     * Every constant above passes an HttpStatus value, but nothing here checks the range, so a new
     * instance may carry any int.
     */
    public WorkflowErrorType(String type, String friendlyType, String description, String messageKey, int status) {
        super(1, type, friendlyType, description, messageKey);
        this.status = status;
    }

    /**
     * Returns the stored code, for example 404 for NO_ORDER or 303 for PASS_THROUGH_SUBMIT.
     */
    @Override
    public int getStatus() {
        return status;
    }
}
