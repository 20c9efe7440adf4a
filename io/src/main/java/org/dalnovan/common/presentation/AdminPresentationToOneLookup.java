package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.dalnovan.common.presentation.client.LookupType;

/**
 * Shows a to-one relation field as a lookup of the related entity.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AdminPresentationToOneLookup {

    /**
     * Property of the related entity shown as its label.
     */
    public String lookupDisplayProperty() default "name";

    public String[] customCriteria() default {};

    public LookupType lookupType() default LookupType.STANDARD;

}
