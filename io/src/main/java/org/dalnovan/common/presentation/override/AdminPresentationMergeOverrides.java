package org.dalnovan.common.presentation.override;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Placed on an entity to change the presentation of fields it inherits or embeds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface AdminPresentationMergeOverrides {

    // Named value, so the array can be given without the attribute name. It has no default.
    public AdminPresentationMergeOverride[] value();

}
