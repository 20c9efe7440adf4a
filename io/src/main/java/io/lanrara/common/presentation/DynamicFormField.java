package io.lanrara.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This adornment is used to mark a field as a dynamic field. A dynamic field is a series of fields that
 * have the same class.  The class used to populate the dynamic field should be a key value class.  This class
 * will then be used to create a list of fields under the parent property specified by the annotation.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface DynamicFormField {

    /**
     * The class used to populate the dynamic fields.
     */
    public Class<?> fieldConfigClass();

    /**
     * This field will be matched on the FormFieldConfig's field() to populate
     * the form dynamically
     */
    public String field();

    /**
     * The class used for the field value's key/value in the form
     */
    public Class<?> fieldValueClass();

    /**
     * The parent property in the fieldValueClass that should have a collection of dynamically-created properties
     */
    public String parentPropertyName();
}
