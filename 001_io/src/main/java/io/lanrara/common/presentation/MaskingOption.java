package io.lanrara.common.presentation;

import io.lanrara.common.presentation.client.MaskingType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field-level masking settings read at runtime; padding defaults to 1.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface MaskingOption {

	MaskingType type();

	public int padding() default 1;

}
