package io.lanrara.common.util.type;

import java.math.BigDecimal;

import org.dalnovan.common.money.Money;

/**
 * How a modifier value changes an amount. A negative value lowers the amount.
 */
public enum ModifierType {

    /**
     * Adds the value to the amount: 2000 with 300 gives 2300.
     */
    AMOUNT {
        @Override
        public Money calculate(Money amount, BigDecimal value) {
            return new Money(amount.getAmount().add(value), amount.getCurrency());
        }
    },

    /**
     * Adds the value as a percentage of the amount: 2000 with 10 gives 2200. The result is not
     * rounded.
     */
    PERCENT {
        @Override
        public Money calculate(Money amount, BigDecimal value) {
            // movePointLeft(2) divides by 100 exactly: 2000 * 10 = 20000, which becomes 200.00, so
            // the total is 2200.00. The scale grows with the scale of the value.
            return new Money(amount.getAmount().add(amount.getAmount().multiply(value).movePointLeft(2)), amount.getCurrency());
        }
    };

    public abstract Money calculate(Money amount, BigDecimal value);
}
