package org.dalnovan.common.presentation;

import io.lanrara.common.presentation.ConfigurationItemDetail;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ConfigurationItem {
    /**
     * 검증 메세지에 사용되는 key
     */
    public static final String ERROR_MESSAGE = "errorMessage";

    // Reserved itemName constants; validators match on these exact strings, so renaming any of
    // them breaks existing annotations.
    String ADD_ONLY = "ADD_ONLY";
    /**
     * 지정한 itemValue 를 기준으로 다른 ConfigurationItem 의 itemValue 를 지정 할 경우 사용되는 itemName
     */
    String OTHER_FIELDS = "OTHER_FIELDS";
    /**
     * 조건 필드를 변경 또는 삭제할 경우 사용
     */
    String OVERRIDE_VALIDATION_FIELD = "OVERRIDE_VALIDATION_FIELD";
    /**
     * OVERRIDE_VALIDATION_FIELD 에 지정한 필드의 overrideType 이 ConditionValue 일 경우 기준이 되는 value
     */
    String CONDITION_VALUE = "CONDITION_VALUE";
    /**
     * 정규 표현식 검증에 사용되는 itemName
     */
    String REGEX = "regularExpression";

    /**
     * 검증에 사용될 item 의 이름.
     */
    String itemName() default "";

    /**
     * 실제 값. 없을 경우 noAction 을 가정함.
     */
    String itemValue() default "";

    /**
     * 메시지 정보.
     */
    ConfigurationItemDetail[] itemDetails() default {};
}
