package org.dalnovan.common.presentation;

import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.presentation.DerivedVisibleValue;
import io.lanrara.common.presentation.PresentationVariables;
import io.lanrara.common.presentation.client.ModifiableType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.client.VisibilityEnum;

/**
 * Describes how a simple entity field is shown and edited in the admin: label, position, type,
 * visibility and validation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AdminPresentation {

    public String friendlyName() default "";

    public String tooltip() default "";

    public String helpText() default "";

    /**
     * Order in the form; 99999 places fields without an order after the others.
     */
    public int order() default 99999;

    /**
     * Order in the list grid.
     */
    public int gridOrder() default 99999;

    public AdminPresentationGroup group() default @AdminPresentationGroup;

    public String tab() default PresentationVariables.Tab.General.TYPE;

    public int tabOrder() default PresentationVariables.Tab.General.ORDER;

    /**
     * Shows the field as a column of the list grid.
     */
    public boolean prominent() default false;

    public boolean excluded() default false;

    public boolean readOnly() default false;

    public boolean largeEntry() default false;

    public boolean modifyOnList() default false;

    public boolean translatable() default false;

    public boolean dependentVisible() default false;

    public DerivedVisibleValue[] derivedVisible() default {};

    public VisibilityEnum visibility() default VisibilityEnum.VISIBLE_ALL;

    /**
     * UNKNOWN lets the type be taken from the Java type of the field.
     */
    public SupportedFieldType fieldType() default SupportedFieldType.UNKNOWN;

    /**
     * Fully qualified class name of the enumeration type for BROADLEAF_ENUMERATION fields.
     */
    public String broadleafEnumeration() default "";

    public String defaultValue() default "";

    /**
     * IGNORED keeps the required flag given by the column mapping.
     */
    public RequiredOverride requiredOverride() default RequiredOverride.IGNORED;

    public ModifiableType modifiableType() default ModifiableType.ALWAYS;

    public ValidationConfiguration[] validationConfigurations() default {};

}
