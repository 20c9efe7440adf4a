package io.lanrara.common.jpa.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity id field whose value is generated; value names the generator and columnName the
 * id column.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IdGenerator {

    /**
     * value has no default and must always be given; columnName may be left out.
     */
    String value();

    String columnName() default "";
}
