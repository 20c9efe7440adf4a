package org.dalnovan.common.payment.dto;

import java.io.Serializable;

/**
 * The request a checkout hands to the payment gateway, returned to the caller with the checkout
 * result.
 */
public class PaymentGatewayRequestDTO implements Serializable {
}
