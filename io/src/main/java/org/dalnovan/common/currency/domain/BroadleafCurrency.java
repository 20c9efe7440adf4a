package org.dalnovan.common.currency.domain;

import java.io.Serializable;

/**
 * A currency offered by the application, identified by its ISO code (KRW, USD etc ...).
 */
public interface BroadleafCurrency extends Serializable {

    /**
     * The ISO code, which is also the currency row's primary key.
     */
    String getCurrencyCode();

    String getFriendlyName();
}
