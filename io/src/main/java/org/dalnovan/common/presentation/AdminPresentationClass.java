package org.dalnovan.common.presentation;

import io.lanrara.common.presentation.DynamicFormField;
import io.lanrara.common.presentation.EvictCacheRegion;
import io.lanrara.common.presentation.client.MainActionType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.dalnovan.common.presentation.client.EntityFormActionType;

/**
 * Entity-level admin settings: label, criteria, actions and the cache regions to evict on save.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface AdminPresentationClass {

    public String friendlyName() default "";

    /**
     * Whether the fields of to-one relations are shown on this entity.
     */
    public PopulateToOneFieldsEnum populateToOneFields() default PopulateToOneFieldsEnum.FALSE;

    /**
     * Empty keeps the default entity form actions.
     */
    public EntityFormActionType[] overrideEntityFormActions() default {};

    /**
     * Empty keeps the default main actions.
     */
    public MainActionType[] overrideMainActions() default {};

    public String[] additionalCustomCriteria() default {};

    public EvictCacheRegion[] evictCacheRegionOnMerge() default {};

    public DynamicFormField[] dynamicFormField() default {};

}
