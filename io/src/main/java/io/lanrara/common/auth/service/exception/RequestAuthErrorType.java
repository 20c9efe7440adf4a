/*
 * Defines the request-auth error kinds, each with an HTTP status that getStatus reports. The three
 * constants map a missing requested OTP record and a missing customer to 404, and an expired OTP
 * to 400.
 */
package io.lanrara.common.auth.service.exception;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.exception.error.ErrorType;

import org.springframework.http.HttpStatus;

public class RequestAuthErrorType extends EnumType<RequestAuthErrorType> implements ErrorType {

    protected int status;

    @Override
    protected String getPrefix() {
        // Returned to EnumType as this family's key prefix, shared by all three constants.
        return "global.type.request.auth.error.type.";
    }

    public RequestAuthErrorType(String type, String friendlyType, String description, String messageKey, int status) {
        // Every constant passes 100 in the first EnumType slot, the slot that AuthorizedGrantType
        // fills with its order.
        super(100, type, friendlyType, description, messageKey);
        this.status = status;
    }


    @Override
    public int getStatus() {
        return status;
    }

    public static final RequestAuthErrorType NO_REQUEST_AUTH = new RequestAuthErrorType("NO_REQUEST_AUTH", "No request auth", "요청된 OTP 기록이 없습니다.", "no.request.auth", HttpStatus.NOT_FOUND.value());
    public static final RequestAuthErrorType TIME_UP = new RequestAuthErrorType("TIME_UP", "Time up", "OTP 기한이 만료 되었습니다.", "time.up", HttpStatus.BAD_REQUEST.value());
    public static final RequestAuthErrorType NO_CUSTOMER = new RequestAuthErrorType("NO_CUSTOMER", "No Customer", "고객 정보가 없습니다.", "no.customer", HttpStatus.NOT_FOUND.value());
}
