/*
 * Marks a method as a bean factory method, through the Bean meta-annotation, whose bean is also
 * merged into another bean by a processor that AnnotationBaseMergeBeanPostProcessor registers.
 */
package io.lanrara.common.extensibility.context.merge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.dalnovan.common.extensibility.context.merge.AbstractMergeBeanPostProcessor;
import org.dalnovan.common.extensibility.context.merge.LateStageMergeBeanPostProcessor;
import org.dalnovan.common.extensibility.context.merge.Placement;
import org.springframework.context.annotation.Bean;
import org.springframework.core.annotation.AliasFor;

@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
@Bean
public @interface MergeBean {
	/**
	 * value and targetRef alias each other, so setting either one names the target bean.
	 */
	@AliasFor(value = "targetRef")
	String value() default "";
	@AliasFor(value = "value")
	String targetRef() default "";
	Placement placement() default Placement.APPEND;
	/**
	 * Lower positions are registered first within one target; equal positions keep scan order.
	 */
	int position() default 0;
	Class<? extends AbstractMergeBeanPostProcessor> processor() default LateStageMergeBeanPostProcessor.class;
	boolean removeSourceBean() default true;
}
