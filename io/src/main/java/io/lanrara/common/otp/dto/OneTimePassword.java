package io.lanrara.common.otp.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Any field left unset stays null, from both the no-argument constructor and the builder;
 * otpLength is boxed so it can be absent.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class OneTimePassword implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userType; //유저 타입 - front / admin
    private String userName; //사용자 아이디
    private String otp; //OTP 번호
    private Integer otpLength; //OTP 자릿수
    private String encodedUrl; //인코딩된 링크
    private String messageType; //메시지를 전송할 때 사용할 수단, SMS, EMAIL
    private String target; //메시지를 전송할 때 사용할 대상, ex) 휴대폰 번호, 이메일 주소

}
