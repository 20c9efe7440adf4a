package org.dalnovan.common.payment;

import io.lanrara.common.enumeration.EnumType;

/**
 * Extensible type of payment gateway; a payment config stores its type string.
 */
public class PaymentGatewayType extends EnumType<PaymentGatewayType> {

    public PaymentGatewayType(String type, String friendlyType) {
        super(type, friendlyType);
    }
}
