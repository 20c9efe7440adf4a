/*
 * Runtime field annotation that picks a MaskingType and a padding for the field. The padding
 * defaults to 1 when it is not given.
 */
package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.dalnovan.common.presentation.client.MaskingType;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MaskingOption {

    MaskingType type();

    int padding() default 1;

}
