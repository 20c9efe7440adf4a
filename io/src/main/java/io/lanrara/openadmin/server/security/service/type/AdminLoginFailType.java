/*
 * Defines the fixed set of reasons an admin login can be rejected. Each reason is an EnumType
 * constant carrying an order, a type code, an English label, a localized description and a message
 * key.
 */
package io.lanrara.openadmin.server.security.service.type;

import io.lanrara.common.enumeration.EnumType;

public class AdminLoginFailType extends EnumType<AdminLoginFailType> {


    /**
     * Orders step by ten from 10 to 40, so the constants sort in declaration order, and each type
     * string matches its field name.
     */
    public static final AdminLoginFailType INCORRECT_PASSWORD = new AdminLoginFailType( 10, "INCORRECT_PASSWORD", "Incorrect password", "계정 정보가 올바르지 않습니다.", "global.type.admin.login.fail.type.incorrect.password" );
    public static final AdminLoginFailType INCORRECT_OTP = new AdminLoginFailType( 20, "INCORRECT_OTP", "Incorrect OneTimePassword", "전송된 OTP를 바르게 입력하지 않았습니다.", "global.type.admin.login.fail.type.incorrect.otp" );
    public static final AdminLoginFailType NOT_ALLOWED_IP = new AdminLoginFailType( 30, "NOT_ALLOWED_IP", "Access from not Allowed Ip address", "허용되지 않은 IP 주소에서 로그인을 시도했습니다.", "global.type.admin.login.fail.type.not.allowed.ip" );
    public static final AdminLoginFailType DEACTIVATED = new AdminLoginFailType( 40, "DEACTIVATED", "Admin User has deactivated", "사용 금지된 계정으로 로그인을 시도했습니다.", "global.type.admin.login.fail.type.deactivated" );

    public AdminLoginFailType (int order, String type, String friendlyType, String description, String messageKey) {
        super( order, type, friendlyType, description, messageKey );
    }


}
