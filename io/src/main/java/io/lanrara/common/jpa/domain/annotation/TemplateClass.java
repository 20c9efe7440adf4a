package io.lanrara.common.jpa.domain.annotation;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a template class and names the template interface it implements; requiredAnnotations
 * lists annotations an entity must carry before the template is applied to it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TemplateClass {

    /**
     * Has no default, so every usage must name the interface.
     */
    Class<?> value();

    /**
     * Because this defaults to empty, a usage that omits it stores no member, which the processor
     * reads as no requirement.
     */
    Class<? extends Annotation>[] requiredAnnotations() default {};
}
