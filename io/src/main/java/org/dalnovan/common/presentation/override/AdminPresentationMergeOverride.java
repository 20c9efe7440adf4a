package org.dalnovan.common.presentation.override;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Presentation overrides for one inherited field, named by its property path.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AdminPresentationMergeOverride {

    /**
     * Property path of the field, e.g. "name" or "locale.site".
     */
    public String name();

    // Defaults to an empty array, so an override may name a field without listing any entries.
    public AdminPresentationMergeEntry[] mergeEntries() default {};

}
