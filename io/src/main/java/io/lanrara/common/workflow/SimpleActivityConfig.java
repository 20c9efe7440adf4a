package io.lanrara.common.workflow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares an activity bean as a step of the processor it names; the processor runs its
 * activities by priority, lowest first. rollbackHandler is the bean name of the activity's
 * RollbackHandler, if any.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SimpleActivityConfig {

    String processorName();

    /**
     * Lower values run earlier; activities with equal values keep their discovery order.
     */
    int priority() default 0;

    String description() default "";

    /**
     * Empty means the activity names no rollback handler.
     */
    String rollbackHandler() default "";
}
