/*
 * Runtime field annotation that holds two string arrays: a set of values and a set of derived
 * property names.
 */
package io.lanrara.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface DerivedVisibleValue {

	public String[] value();

	public String[] derivedPropertyName();

}
