/*
 * Defines the settings for showing a one-to-many collection field as a list in the admin form: its
 * label, position, whether it is excluded or read-only, and which tab holds it.
 */
package org.dalnovan.common.presentation;

import io.lanrara.common.presentation.PresentationVariables;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Shows a one-to-many collection field as a list in the admin form.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AdminPresentationCollection {

    public String friendlyName() default "";

    public int order() default 99999;

    public boolean excluded() default false;

    public boolean readOnly() default false;

    public String tab() default PresentationVariables.Tab.General.TYPE;

    // The tab name and tab order both default to the General tab constants.
    public int tabOrder() default PresentationVariables.Tab.General.ORDER;

}
