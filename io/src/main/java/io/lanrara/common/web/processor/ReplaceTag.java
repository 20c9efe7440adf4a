package io.lanrara.common.web.processor;

public interface ReplaceTag {

    /**
     * 대체된 모델이나 본문을 템플릿 엔진이 다시 처리해야 하는지 여부
     */
    default boolean processable() {
        return false;
    }

}
