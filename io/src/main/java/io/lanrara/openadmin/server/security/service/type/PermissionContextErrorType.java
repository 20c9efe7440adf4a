/*
 * Error types for permission-context failures. Each pairs an EnumType identity with the HTTP
 * status code that ErrorType callers read through getStatus.
 */
package io.lanrara.openadmin.server.security.service.type;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.exception.error.ErrorType;

import org.springframework.http.HttpStatus;

public class PermissionContextErrorType extends EnumType<PermissionContextErrorType> implements ErrorType{

    private int status;


    public static final PermissionContextErrorType CACHE_HAS_EXPIRED = new PermissionContextErrorType( "CACHE_HAS_EXPIRED", "Cache has expired", "캐시의 유효시간이 경과했습니다", "global.type.permission.context.error.type.cache.has.expired", HttpStatus.NOT_FOUND );

    /**
     * Every instance gets order 100. The status is stored as HttpStatus.value(), so
     * CACHE_HAS_EXPIRED reports 404.
     */
    public PermissionContextErrorType (String type, String friendlyType, String description, String messageKey, HttpStatus httpStatus) {
        super( 100, type, friendlyType, description, messageKey );
        this.status = httpStatus.value();
    }

    @Override
    public int getStatus () {
        return status;
    }
}
