package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Shows a field as a select box whose options are read from the rows of an entity.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AdminPresentationDataDrivenEnumeration {

    /**
     * Entity whose rows are the options.
     */
    public Class<?> optionListEntity();

    /**
     * Property of the option entity stored as the field value.
     */
    public String optionValueFieldName() default "";

    /**
     * Property of the option entity shown as the label.
     */
    public String optionDisplayFieldName() default "";

    public OptionFilterParam[] optionFilterParams() default {};

    /**
     * Lets the user also type a value that is not in the options.
     */
    public boolean optionCanEditValues() default false;

}
