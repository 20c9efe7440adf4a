package org.dalnovan.common.payment;

import io.lanrara.common.enumeration.EnumType;

/**
 * Extensible type of payment method. A final payment settles the order; any other type is an
 * extra payment used beside it.
 */
public class PaymentType extends EnumType<PaymentType> {

    private final boolean finalPayment;

    public PaymentType(String type, String friendlyType, boolean finalPayment) {
        super(type, friendlyType);
        this.finalPayment = finalPayment;
    }

    public boolean isFinalPayment() {
        return finalPayment;
    }
}
