/*
 * Carries the outcome of a checkout back to the web layer: the order and checkout numbers, a
 * success URL and the gateway request. These are set through chainable with-methods, and an error
 * is held through the ResponseHolder contract.
 */
package io.lanrara.common.payment.dto;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.web.response.ResponseHolder;

import org.dalnovan.common.payment.dto.PaymentGatewayRequestDTO;

public class CheckoutResultDTO implements ResponseHolder {

    private String orderNumber;
    private String checkoutNumber;
    private String successUrl;
    private PaymentGatewayRequestDTO paymentGatewayRequestDTO;
    private ErrorDTO error;

    @Override
    public ErrorDTO getError() {
        // When no error has been set, a new ErrorDTO built from null and 200 is returned, so
        // callers never get null here. Each such call builds a fresh instance.
        return error == null ? new ErrorDTO(null, 200) : error;
    }

    @Override
    public void setError(ErrorDTO error) {
        this.error = error;
    }

    /**
     * Has the same effect as setError, but returns this so it can be chained with the other
     * with-methods.
     */
    public CheckoutResultDTO withError(ErrorDTO error) {
        this.error = error;
        return this;
    }
    public CheckoutResultDTO withOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public CheckoutResultDTO withCheckoutNumber(final String checkoutNumber) {
        this.checkoutNumber = checkoutNumber;
        return this;
    }

    public CheckoutResultDTO withSuccessUrl(final String successUrl) {
        this.successUrl = successUrl;
        return this;
    }

    public CheckoutResultDTO withPaymentGatewayRequestDTO(final PaymentGatewayRequestDTO paymentGatewayRequestDTO) {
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
