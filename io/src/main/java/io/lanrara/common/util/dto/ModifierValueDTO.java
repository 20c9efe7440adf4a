/*
 * Pairs a ModifierType with a difference value; calculateResult hands any amount and the
 * difference to the type's calculate, so the same pair can be applied to many amounts.
 */
package io.lanrara.common.util.dto;

import io.lanrara.common.util.type.ModifierType;

import java.io.Serializable;
import java.math.BigDecimal;

import org.dalnovan.common.money.Money;

public class ModifierValueDTO implements Serializable {

    // modifier type to convert or generate target
    protected ModifierType modifierType;

    // difference value for conversion or generation
    protected BigDecimal difference;

    public ModifierValueDTO(ModifierType modifierType, BigDecimal difference) {
        this.modifierType = modifierType;
        this.difference = difference;
    }

    /**
     * A null modifierType throws NullPointerException here.
     */
    public Money calculateResult(Money amount) {
        return modifierType.calculate(amount, difference);
    }

    public ModifierType getModifierType() {
        return modifierType;
    }

    public BigDecimal getDifference() {
        return difference;
    }

}
