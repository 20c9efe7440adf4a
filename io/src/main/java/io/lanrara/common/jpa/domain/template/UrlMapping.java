package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

@AdminPresentationClass
public interface UrlMapping extends ClassTransformTarget {
    /**
     * Default methods return null and ignore writes; generateUrl does nothing unless overridden.
     */
    default String getUrl() {
        return null;
    }
    default void setUrl(String url) {}

    default String getUrlPrefix() {
        return null;
    }
    default void setUrlPrefix(String urlPrefix) {}

    /**
     * 해당 엔티티에 서비스를 생성하려 접근 URL 을 정의하는 경우
     * 해당 함수를 오버라이딩해서 URL 을 생성하도록 한다.
     */
    default void generateUrl() {

    }
}
