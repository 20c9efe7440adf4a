package io.lanrara.common.auth.domain;

import org.dalnovan.common.value.ValueAssignable;

/**
 * @Description   : 생성한 RequestAuth 에 대한 추가 속성
 **/
public interface RequestAuthAttribute extends ValueAssignable<String> {
    /**
     * Name/value extra attribute of a RequestAuth.
     */
    Long getId();

    void setId(Long id);

    RequestAuth getRequestAuth();

    /**
     * Every attribute must belong to a RequestAuth.
     */
    void setRequestAuth(RequestAuth requestAuth);
}
