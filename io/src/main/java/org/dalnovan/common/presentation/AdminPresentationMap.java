package org.dalnovan.common.presentation;

import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.presentation.PresentationVariables;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Shows a map field as a key/value list in the admin form.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AdminPresentationMap {

    public String friendlyName() default "";

    public boolean excluded() default false;

    public int order() default 99999;

    public String tab() default PresentationVariables.Tab.General.TYPE;

    public int tabOrder() default PresentationVariables.Tab.General.ORDER;

    public AdminPresentationGroup group() default @AdminPresentationGroup;

    public String keyPropertyFriendlyName() default "";

    /**
     * Deletes the value entity when its entry is removed from the map.
     */
    public boolean deleteEntityUponRemove() default false;

    /**
     * Lets keys be typed freely instead of picked from a list.
     */
    public boolean forceFreeFormKeys() default false;

    /**
     * Path of the media url when the values hold media.
     */
    public String mediaField() default "";

    /**
     * Property of the value entity that points at its target.
     */
    public String toOneTargetProperty() default "";

    /**
     * Property of the value entity that points back at the owner.
     */
    public String toOneParentProperty() default "";

}
