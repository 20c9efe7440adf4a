/*
 * Holds one price modifier, an id, a ModifierType and a value, plus a flag choosing whether
 * calculate works on the sale price or the retail price; the type itself does the arithmetic.
 */
package io.lanrara.common.util.dto;

import io.lanrara.common.util.type.ModifierType;

import java.io.Serializable;
import java.math.BigDecimal;

import org.dalnovan.common.money.Money;

public class ModifierDTO implements Serializable {

	protected Long modifierId;

	protected ModifierType modifierType;

	protected BigDecimal modifierValue;

	/**
	 * Fixed at construction; no setter or with method changes it.
	 */
	private boolean useSalePrice;

	public ModifierDTO(Long modifierId, ModifierType modifierType, BigDecimal modifierValue, boolean useSalePrice) {
		this.modifierId = modifierId;
		this.modifierType = modifierType;
		this.modifierValue = modifierValue;
		this.useSalePrice = useSalePrice;
	}

	/**
	 * Changes this instance and returns it so calls can chain; no copy is made.
	 */
	public ModifierDTO withModifierValue(BigDecimal modifierValue) {
		this.modifierValue = modifierValue;
		return this;
	}

	public ModifierDTO withModifierType(ModifierType modifierType) {
		this.modifierType = modifierType;
		return this;
	}

	public Money calculate(Money retailPrice, Money salePrice) {
		return modifierType.calculate(useSalePrice ? salePrice : retailPrice, modifierValue);
	}

	public Long getModifierId() {
		return modifierId;
	}

	public ModifierType getModifierType() {
		return modifierType;
	}

	public BigDecimal getModifierValue() {
		return modifierValue;
	}

	public boolean isUseSalePrice() {
		return useSalePrice;
	}

}
