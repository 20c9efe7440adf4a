/*
 * Fixed set of service-event constants built on EnumType, naming moments in the cart, order,
 * page-visit and customer flows. Cart and offer-code events cover cart changes, order events cover
 * checkout, submission and adjustments, and page events cover category, product, search and URL
 * pages. Customer events cover sign-up, login and withdrawal. Each constant passes an order
 * number, a key, an English label, a Korean description of when it applies and a message key to
 * the EnumType constructor. ALL applies to every page, and CUSTOM is a user-defined page type told
 * apart by its page-type string.
 */
package io.lanrara.common.jpa.domain.type;

import io.lanrara.common.enumeration.EnumType;

public class ServiceEventType extends EnumType<ServiceEventType> {
    public final static ServiceEventType ALL = new ServiceEventType(10,"ALL", "All", "전체 페이지에 적용", "global.type.service.event.type.all");
    /**
     * Order values are not unique. CART_CREATED, CART_ITEM_UPDATE, CART_EVICTED and
     * OFFER_CODE_APPLIED all use 40, and both ORDER_ADJUST constants use 70, so ordering by this
     * number leaves ties. Declaration order does not follow the numbers either: CART_ITEM_ADD (20)
     * comes after CART_CREATED (40), and ORDER_CHECKOUT_PAGE (60) comes before ORDER_SUBMITTED
     * (50).
     */
    public final static ServiceEventType CART_CREATED = new ServiceEventType(40, "CART_CREATED", "Cart is created","새로운 장바구니가 생성되었을 때"
            ,"global.type.service.event.type.cart.created");
    public final static ServiceEventType CART_ITEM_ADD = new ServiceEventType(20, "CART_ITEM_ADD", "Cart item is added","장바구니에 새 상품이 담겼을 때"
            ,"global.type.service.event.type.cart.item.added");
    public final static ServiceEventType CART_ITEM_REMOVE = new ServiceEventType(30, "CART_ITEM_REMOVE", "Cart item is removed","장바구니의 특정 아이템이 제거되었을 때"
            ,"global.type.service.event.type.cart.item.removed");
    public final static ServiceEventType CART_ITEM_UPDATE = new ServiceEventType(40, "CART_ITEM_UPDATE", "Cart item is updated","장바구니의 특정 아이템의 수량이나 옵션이 변경되었을 때"
            ,"global.type.service.event.type.cart.item.updated");
    public final static ServiceEventType CART_EVICTED = new ServiceEventType(40, "CART_EVICTED", "Cart has evicted","장바구니의 유효기간이 종료했을 때"
            ,"global.type.affiliate.pagse.type.cart.evicted");
    public final static ServiceEventType OFFER_CODE_APPLIED = new ServiceEventType(40, "OFFER_CODE_APPLIED", "OfferCode has applied","특정 오퍼코드가 적용됐을 때"
            ,"global.type.service.event.type.offer.code.applied");
    public final static ServiceEventType ORDER_CHECKOUT_PAGE = new ServiceEventType(60,"ORDER_CHECKOUT_PAGE", "On Order Checkout page","주문 결제 페이지에서"
            ,"global.type.service.event.type.order.checkout.page");
    public final static ServiceEventType ORDER_SUBMITTED = new ServiceEventType(50,"ORDER_SUBMITTED", "Order has submitted","주문 체결 확정 시(Submitted)"
            ,"global.type.service.event.type.order.submitted");
    public final static ServiceEventType ORDER_ADJUSTED = new ServiceEventType(70,"ORDER_ADJUSTED", "Order has adjusted","주문이 변경되었을 때(취소/부분 취소, RMA 처리 완료 시)"
            ,"global.type.service.event.type.order.adjusted");
    public final static ServiceEventType ORDER_ADJUST_REQUESTED = new ServiceEventType(70,"ORDER_ADJUST_REQUESTED", "Order adjust has requested","주문 변경이 요청되었을 때(RMA 신청)"
            ,"global.type.service.event.type.order.adjust.requested");
    public final static ServiceEventType CATEGORY = new ServiceEventType(80,"CATEGORY", "On Category grid page","카테고리 페이지 접근 시"
            ,"global.type.service.event.type.category");
    public final static ServiceEventType PRODUCT = new ServiceEventType(90,"PRODUCT", "On Product detail page","상품 상세 페이지 접근 시"
            ,"global.type.service.event.type.product");
    public final static ServiceEventType CATALOG_SEARCH = new ServiceEventType(100,"CATALOG_SEARCH", "On Catalog search result page","전체 페이지에 적용"
            ,"global.type.service.event.type.all");
    public final static ServiceEventType PAGE = new ServiceEventType(110,"PAGE", "On Page based URL","특정 URL을 가진 화면에서"
            ,"global.type.service.event.type.page");
    public final static ServiceEventType CUSTOMER_SIGNEDIN = new ServiceEventType(120,"CUSTOMER_SIGNEDIN", "When customer is signed in","회원 가입 완료 시"
            ,"global.type.service.event.type.customer.signed.in");
    public final static ServiceEventType CUSTOMER_REGISTERED = new ServiceEventType(130,"CUSTOMER_REGISTERED", "When customer is registered","회원 가입 후 정해진 인증(본인인증, 이메일 인증 등) 완료 시"
            ,"global.type.service.event.type.customer.registered");
    public final static ServiceEventType CUSTOMER_LOGGEDIN = new ServiceEventType(140,"CUSTOMER_LOGGEDIN", "When customer is logged in","회원 로그인 직후"
            ,"global.type.service.event.type.customer.logged.in");
    public final static ServiceEventType CUSTOMER_SECEDED = new ServiceEventType(150,"CUSTOMER_SECEDE", "When customer has seceded","회원 탈퇴 시"
            ,"global.type.service.event.type.customer.seceded");
    /**
     * Integer.MAX_VALUE gives CUSTOM the largest order of any constant here, above
     * CUSTOMER_SECEDED's 150, so it comes last in any ascending sort by order.
     */
    public final static ServiceEventType CUSTOM = new ServiceEventType(Integer.MAX_VALUE,"CUSTOM", "Custom page type","사용자정의 페이지 타입. 페이지 타입 문자열에 의해 구분됨"
            ,"global.type.service.event.type.custom");

    /**
     * Public, so further event types can be created beyond these constants; every argument goes
     * straight to the EnumType constructor.
     */
    public ServiceEventType(int order, String key, String value, String description, String messageKey) {
        super(order, key, value, description,  messageKey);
    }

}
