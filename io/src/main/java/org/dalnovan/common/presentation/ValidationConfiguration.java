package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ValidationConfiguration {
    /**
     * 모든 검증이 삭제 되어야 할 경우. 단, validationClassName 은 무시 됨.
     */
    String FORCE_REMOVE_ALL_VALIDATES = "FORCE_REMOVE_ALL_VALIDATES";
    /**
     * 현재 필드에 적용된 모든 검증이 삭제 되어야 할 경우. 단, validationClassName 값 필요.
     */
    String REMOVE_PREVIOUS = "REMOVE_PREVIOUS";

    /**
     * 아래 정보를 처리하는 역할을 하는 클래스.
     */
    String validationImplementation();

    /**
     * 검증에 필요한 아이템 정보
     */
    ConfigurationItem[] configurationItems() default {};
}
