/*
 * Runtime annotation for other annotation types that describes a field group by name, order,
 * description and three display flags.
 */
package io.lanrara.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AdminPresentationGroup {

    public String value() default "";

    /**
     * The default name and the order default of 100 both match
     * PresentationVariables.Group.General.
     */
    public String name() default PresentationVariables.Group.General.TYPE;

    public int order() default 100;

    public String description() default "";

    public boolean collapsed() default false;

    public boolean halfVisible() default true;
    
    public boolean fullscreen() default true;

}
