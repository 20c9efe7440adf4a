package org.dalnovan.common.presentation.override;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.dalnovan.common.presentation.ValidationConfiguration;

/**
 * New value for one presentation property of an inherited field. Only the value that fits the
 * property type is read.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AdminPresentationMergeEntry {

    /**
     * Name of the presentation property to override, e.g. "friendlyName" or "requiredOverride".
     */
    public String propertyType();

    /**
     * Value for string and enum properties; enum values are given by constant name.
     */
    public String overrideValue() default "";

    public int intOverrideValue() default Integer.MIN_VALUE;

    public boolean booleanOverrideValue() default false;

    public ValidationConfiguration[] validationConfigurations() default {};

}
