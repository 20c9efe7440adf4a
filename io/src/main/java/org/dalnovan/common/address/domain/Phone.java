package org.dalnovan.common.address.domain;

import java.io.Serializable;

/**
 * A phone number attached to an address.
 */
public interface Phone extends Serializable {

    /**
     * The number is a single string. The interface gives no separate country or area parts.
     */
    String getPhoneNumber();
}
