/*
 * Carries the result of a checkout: order and checkout numbers, a success URL, the payment gateway
 * request and an optional error. It is built by chaining with-methods, each of which sets one
 * field and returns the same instance.
 */
package org.dalnovan.common.payment.dto;

import io.lanrara.common.exception.error.ErrorDTO;

import java.io.Serializable;

public class CheckoutResultDTO implements Serializable {
    
    private boolean succeed;
    private String orderNumber;
    private String checkoutNumber;
    private String successUrl;
    private PaymentGatewayRequestDTO paymentGatewayRequestDTO;
    private ErrorDTO error;
    
    public boolean isSucceed() {
        // Success is worked out from the error alone. With no error it is true, and otherwise the
        // status must be below 203, so 200, 201 and 202 count as success while 203 and above do
        // not.
        return ((error == null) || (error.getStatus() < 203));
    }
    
    public ErrorDTO getError() {
        // Never returns null. With no error set, each call hands back a new ErrorDTO(null, 200),
        // whose status of 200 agrees with isSucceed being true.
        return error == null ? new ErrorDTO(null, 200) : error;
    }

    public CheckoutResultDTO withError(ErrorDTO error) {
        this.error = error;
        return this;
    }

    public CheckoutResultDTO withSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }

    public CheckoutResultDTO withOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public CheckoutResultDTO withCheckoutNumber(String checkoutNumber) {
        this.checkoutNumber = checkoutNumber;
        return this;
    }
    
    public CheckoutResultDTO withSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
        return this;
    }
    
    public CheckoutResultDTO withPaymentGatewayRequestDTO(PaymentGatewayRequestDTO paymentGatewayRequestDTO) {
        this.paymentGatewayRequestDTO = paymentGatewayRequestDTO;
        return this;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
    
    public String getCheckoutNumber() {
        return checkoutNumber;
    }
    
    public String getSuccessUrl() {
        return successUrl;
    }
    
    public PaymentGatewayRequestDTO getPaymentGatewayRequestDTO() {
        return paymentGatewayRequestDTO;
    }
    
}
