package io.lanrara.common.jpa.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Requests a database index for the annotated field; name and columnNames are optional.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IndexField {

    /**
     * Both are optional; columnNames defaults to an empty array and is never null.
     */
    String name() default "";

    String[] columnNames() default {};
}
