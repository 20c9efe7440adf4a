package io.lanrara.common.jpa.domain.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * How stock is checked for an item. Orders run from 10 to 50 in steps of ten.
 */
public class StockCheckType extends EnumType<StockCheckType> {

    //// 일반적인 재고 수량 확인 / 주문 후 차감 방식
    public final static StockCheckType CHECK_QUANTITY = new StockCheckType(10,"CHECK_QUANTITY","Check Quantity", "일반적인 재고 수량 확인. 주문 후 차감 방식","global.type.stock.check.type.check.quantity");

    //// 일반적인 재고 수량 확인 후 재고가 다 소진되더라도, 주문을 받을 수 있다.(주문을 받은 것은 별도로 백오더 처리를 진행한다.)
    public final static StockCheckType CHECK_QUANTITY_BACK_ORDERABLE = new StockCheckType(20,"CHECK_QUANTITY_BACK_ORDERABLE", "Check Quantity and able BackOrder", "일반적인 재고 수량 확인. 재고가 다 소진되더라도, 주문을 받을 수 있다.(백오더 처리를 진행한다.)","global.type.stock.check.type.check.quantity.back.orderable");

    //// 재고를 별도로 관리하지 않음. 무한으로 이용할 수 있다.
    public final static StockCheckType ALWAYS_AVAILABLE = new StockCheckType(30,"ALWAYS_AVAILABLE", "Always Available", "재고를 별도로 관리하지 않음. 무한으로 이용할 수 있다.","global.type.stock.check.type.always.available");

    //// 영화관 예매와 같이 재고가 정해진 주기에 따라 자동으로 복원되는 경우. 재고량이 영화관의 좌석에 달려 있다
    public final static StockCheckType SCHEDULE = new StockCheckType(40,"SCHEDULE", "Schedule", "영화관 예매와 같이 재고가 정해진 주기에 따라 자동으로 복원되는 경우. 재고량이 영화관의 좌석에 달려 있다","global.type.stock.check.type.schedule");

    //// 재고 없음(품절) 처리
    public final static StockCheckType UNAVAILABLE = new StockCheckType(50,"UNAVAILABLE", "Unavailable", "재고 없음(품절) 처리","global.type.stock.check.type.unavailable");

    /**
     * Same argument order as the other EnumType subclasses: order, key, value, description,
     * messageKey.
     */
    public StockCheckType(int order, String key, String value, String description, String messageKey) {
        super(order, key, value, description,  messageKey);
    }

}
