/*
 * Carries a unit price and a quantity, set through chained with calls or plain setters, and
 * derives their product as the total amount.
 */
package io.lanrara.common.util.dto;

import java.io.Serializable;

import org.dalnovan.common.money.Money;

public class RoundMoneyDTO implements Serializable {

    protected Money unitPrice;

    protected Integer quantity;

    public RoundMoneyDTO withUnitPrice(Money unitPrice) {
        this.unitPrice = unitPrice;
        return this;
    }

    public RoundMoneyDTO withQuantity(Integer quantity) {
        this.quantity = quantity;
        return this;
    }

    public Money getTotalAmount() {
        // If either field is null or quantity is 0, multiply is skipped and a new Money() is
        // returned; for example, quantity 0 with a unit price of 500 never calls multiply.
        if (unitPrice != null && quantity != null && quantity != 0) {
            return unitPrice.multiply(quantity);
        }
        return new Money();
    }

    public Money getUnitPrice() {
        return this.unitPrice;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public void setUnitPrice(final Money unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setQuantity(final Integer quantity) {
        this.quantity = quantity;
    }
}
