/*
 * Issues and checks one-time passwords held as request-auth records, which are looked up by site
 * type, user name and type ONETIME_PASSWORD. Issuing first deletes any existing record, then asks
 * RequestAuthService for a new one and copies its code and encoded URL into the returned
 * OneTimePassword. Confirming loads the record, compares the codes, checks the record's age
 * against otpUntilTime and deletes it on success. Both paths delete through removeOtpAuth.
 */
package io.lanrara.common.otp.service;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.RequestAuthService;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.otp.dto.OneTimePassword;
import io.lanrara.common.otp.exception.OneTimePasswordErrorType;
import io.lanrara.common.otp.exception.OneTimePasswordException;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.ExceptionUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmOneTimePasswordService")
public class OneTimePasswordServiceImpl implements OneTimePasswordService {

    @Resource(name = "rcmRequestAuthService")
    protected RequestAuthService requestAuthService;

    /**
     * Code length setting, 4 when the property is absent. requestOneTimePassword reports the
     * length of the code actually issued, not this value.
     */
    @Value("${platform.config.common.otp.length:4}")
    protected int otpLength = 4;

    /**
     * Minutes a code stays valid after its record's touched date, 10 by default.
     */
    @Value("${platform.config.common.otp.until.time:10}")
    protected int otpUntilTime = 10;

    @Override
    @Transactional("rcmTransactionManager")
    public OneTimePassword requestOneTimePassword(SiteType siteType, String userName, String target, NotificationType notificationType) throws OneTimePasswordException {

        // 1. 사용자의 OTP가 존재할 경우 최신 발급을 위해 기존의 OTP는 삭제한다.
        this.removeOtpAuth(siteType, userName, null);

        // 2. 신규 OTP 정보를 생성한다.
        final RequestAuth requestAuth = requestAuthService.requestOneTimePassword(siteType, userName, target, notificationType);

        // A null record means nothing was created, so the request fails with NO_REQUEST_AUTH
        // instead of returning an empty OTP.
        if(requestAuth == null){
            throw new OneTimePasswordException(OneTimePasswordErrorType.NO_REQUEST_AUTH);
        }

        final OneTimePassword otp = new OneTimePassword();
        otp.setUserType(siteType.getType());
        otp.setUserName(userName);
        otp.setMessageType(notificationType.getType());
        otp.setOtp(requestAuth.getOtpCode());
        otp.setEncodedUrl(requestAuth.getEncodedUrl());
        otp.setOtpLength(requestAuth.getOtpCode().length());
        return otp;
    }

    @Override
    public Boolean confirmOneTimePassword(SiteType siteType, String userName, String otpCode) throws OneTimePasswordException {

        // 1. 사용자의 OTP 정보를 조회한다.
        final RequestAuth requestAuth = requestAuthService.findRequestAuthByUserName(siteType, AuthType.ONETIME_PASSWORD,userName);

        // 2. OTP 정보가 없을 경우 Exception 발생
        if(requestAuth == null || !matchesOtpCode(requestAuth.getOtpCode(), otpCode)){
            // The code check runs before the age check, so a wrong code sent against an expired
            // record yields WRONG_OTP. A missing record or a null code also ends here.
            throw new OneTimePasswordException(OneTimePasswordErrorType.WRONG_OTP);
        }

        // 3. OTP 정보의 유효 시간이 지났을 경우 Exception 발생
        if(requestAuth.getTouchedDate().plusMinutes(this.getOtpUntilTime()).isBefore(LocalDateTime.now())){
            // Example: touched at 10:00 with 10 minutes allowed gives 10:10. A check at 10:11
            // throws, while one at exactly 10:10 still passes. The expired record is left in place
            // on this path.
            throw new OneTimePasswordException(OneTimePasswordErrorType.OPT_UNTILTIME);
        }

        // 4. OTP가 유효할 경우 기존 OTP 정보를 제거한다.
        this.removeOtpAuth(siteType, userName, requestAuth);
        // Passing the loaded record lets removeOtpAuth skip a second lookup. Deletion errors are
        // swallowed there, so true is returned either way.
        return true;
    }

    private boolean matchesOtpCode(String storedCode, String otpCode){
        if(storedCode == null || otpCode == null){
            return false;
        }
        // Compares the UTF-8 bytes of both codes. Arrays of different length are unequal.
        return MessageDigest.isEqual(storedCode.getBytes(StandardCharsets.UTF_8), otpCode.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Looks the record up when none is given. Any exception is printed and dropped, so neither
     * issuing nor confirming is stopped by a failed lookup or delete.
     */
    private void removeOtpAuth(SiteType siteType, String userName, RequestAuth requestAuth){
        try {
            if(requestAuth == null)
                requestAuth = requestAuthService.findRequestAuthByUserName(siteType, AuthType.ONETIME_PASSWORD,userName);

            if(requestAuth != null)
                requestAuthService.removeRequestAuth(requestAuth);
        }catch(Exception e){
            ExceptionUtil.printStackTrace(e);
        }
    }

    @Override
    public int getOtpLength(){
        return otpLength;
    }

    @Override
    public int getOtpUntilTime() {
        return otpUntilTime;
    }
}
