package org.dalnovan.common.presentation;

import io.lanrara.common.presentation.PresentationVariables;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Shows a collection of cross-reference entities, each linking the parent to a target entity, as a
 * list in the admin form.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AdminPresentationAdornedTargetCollection {

    public String friendlyName() default "";

    public int order() default 99999;

    public String tab() default PresentationVariables.Tab.General.TYPE;

    public int tabOrder() default PresentationVariables.Tab.General.ORDER;

    public boolean readOnly() default false;

    /**
     * Property of the cross-reference entity that points at the target.
     */
    public String targetObjectProperty() default "";

    /**
     * Property of the cross-reference entity that points back at the parent.
     */
    public String parentObjectProperty() default "";

    /**
     * Target properties shown as list columns.
     */
    public String[] gridVisibleFields() default {};

    public String[] customCriteria() default {};

    /**
     * Lets several targets be picked at once with check boxes.
     */
    public boolean checkable() default false;

    /**
     * Property of the cross-reference entity that holds the list order.
     */
    public String sortProperty() default "";

}
