/*
 * Runtime field annotation that pairs an item name with an item value, and carries one constant
 * key string.
 */
package io.lanrara.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ConfigurationItemDetail {

    static final String DETAIL_FIELD_NAME = "DETAIL_FIELD_NAME";
    
    
    public String itemName();
    public String itemValue();

}
