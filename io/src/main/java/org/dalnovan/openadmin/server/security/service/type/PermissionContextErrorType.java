/*
 * Enumerated error kinds for the permission context. Each has a code, a readable name, a Korean
 * description, a message key and an HTTP status. It defines one constant, for an expired cache.
 */
package org.dalnovan.openadmin.server.security.service.type;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.exception.error.ErrorType;

import org.springframework.http.HttpStatus;

public class PermissionContextErrorType extends EnumType<PermissionContextErrorType> implements ErrorType {

    public static final PermissionContextErrorType CACHE_HAS_EXPIRED = new PermissionContextErrorType(
            "CACHE_HAS_EXPIRED",
            "Cache has expired",
            "캐시의 유효시간이 경과했습니다",
            "global.type.permission.context.error.type.cache.has.expired",
            HttpStatus.NOT_FOUND
    );

    private int status;

    public PermissionContextErrorType(String type, String friendlyType, String description, String messageKey, HttpStatus httpStatus) {
        super(100, type, friendlyType, description, messageKey);
        // Only the numeric status is kept, e.g. NOT_FOUND stores 404, which getStatus returns.
        this.status = httpStatus.value();
    }

    @Override
    public int getStatus() {
        return status;
    }
}
