/*
 * Runtime field annotation that picks a MaskingType and an integer padding, which defaults to 1.
 */
package io.lanrara.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.dalnovan.common.presentation.client.MaskingType;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface MaskingOption {

	MaskingType type();

	public int padding() default 1;

}
