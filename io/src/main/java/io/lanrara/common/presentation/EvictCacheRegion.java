package io.lanrara.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field-level marker naming a cache region; RUNTIME retention lets the eviction logic find it by
 * reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EvictCacheRegion {
    
	public String value();
	public boolean contextual() default false;            /* default = an area to update is operation target itself or NOT?  if target is NOT operation target, use region name */
	public boolean evictAll() default true;            /* by-default, it evict all relationed operation data  includes area, write, browse. */
    
}
