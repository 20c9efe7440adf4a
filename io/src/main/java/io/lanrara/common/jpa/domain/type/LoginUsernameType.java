/*
 * Three ways a login username can be given: username, email address or phone number.
 */
package io.lanrara.common.jpa.domain.type;

public enum LoginUsernameType {

    USERNAME,

    EMAIL_ADDRESS,

    PHONE_NUMBER
}
