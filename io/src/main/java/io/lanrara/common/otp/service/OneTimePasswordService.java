package io.lanrara.common.otp.service;

import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.otp.dto.OneTimePassword;
import io.lanrara.common.otp.exception.OneTimePasswordException;
import io.lanrara.common.site.service.type.SiteType;

/**
 * <p>
 * One Time Password 서비스 인터페이스
 */
public interface OneTimePasswordService {

    /**
     * OTP 요청
     *
     * @param siteType         {@link SiteType}
     * @param userName         {@link io.lanrara.common.jpa.domain.template.Userable}.getUserName()
     * @param target           요청 대상
     * @param notificationType {@link NotificationType}
     * @return {@link OneTimePassword}
     * @throws OneTimePasswordException {@link OneTimePasswordException}
     */
    OneTimePassword requestOneTimePassword(SiteType siteType, String userName, String target, NotificationType notificationType) throws OneTimePasswordException;

    /**
     * OTP 확인
     *
     * @param siteType {@link SiteType}
     * @param userName {@link io.lanrara.common.jpa.domain.template.Userable}.getUserName()
     * @param otpCode  One Time Password
     * @return {@link Boolean}
     * @throws OneTimePasswordException {@link OneTimePasswordException}
     */
    Boolean confirmOneTimePassword(SiteType siteType, String userName, String otpCode) throws OneTimePasswordException;

    /**
     * One Time Password 자릿수 조회
     *
     * @return {@link int}
     */
    int getOtpLength();

    /**
     * One Time Password 유지시간 (분)
     *
     * @return {@link int}
     */
    int getOtpUntilTime();
}
