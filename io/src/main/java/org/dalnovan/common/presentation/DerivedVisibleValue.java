/*
 * Runtime field annotation that pairs a list of values with a list of derived property names,
 * which can be read by reflection.
 */
package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DerivedVisibleValue {
  String[] value();
  String[] derivedPropertyName();
}
