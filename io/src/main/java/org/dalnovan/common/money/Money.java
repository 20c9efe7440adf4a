package org.dalnovan.common.money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

/**
 * An amount in one currency. Instances are immutable: arithmetic returns a new Money in the same
 * currency.
 */
public class Money implements Serializable {

    private final BigDecimal amount;

    private final Currency currency;

    /**
     * A zero amount with no currency.
     */
    public Money() {
        this(BigDecimal.ZERO, null);
    }

    public Money(BigDecimal amount, Currency currency) {
        this.amount = amount;
        this.currency = currency;
    }

    /**
     * For example, 1500 multiplied by 3 gives 4500.
     */
    public Money multiply(int multiplier) {
        return new Money(amount.multiply(BigDecimal.valueOf(multiplier)), currency);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }
}
