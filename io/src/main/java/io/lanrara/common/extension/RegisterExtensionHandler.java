package io.lanrara.common.extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Makes the class a bean and registers it, at startup, with the ExtensionManager bean named by
 * manager, under the given priority (see RegisterExtensionHandlerPostProcessor).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface RegisterExtensionHandler {

    /** Bean name of the ExtensionManager to register with. */
    String manager();

    /** Dispatch priority; lower runs first. */
    int priority();
}
