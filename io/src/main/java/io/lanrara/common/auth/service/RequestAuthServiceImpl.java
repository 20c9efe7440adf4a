/*
 * Issues and manages per-user authentication requests made up of an encoded URL and a numeric OTP,
 * stored through RequestAuthDao and keyed by site type, auth type and user name. Every request
 * method funnels into requestAuthUrl. That method reuses or creates the record, refreshes its
 * codes, lets the extension handler modify it, saves it, and then asks the handler to send the
 * notification. Lookups and removals delegate straight to the DAO. The OTP length and code
 * lifetimes come from system properties with fixed defaults.
 */
package io.lanrara.common.auth.service;

import io.lanrara.common.auth.dao.RequestAuthDao;
import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.extension.RequestAuthExtensionHandler;
import io.lanrara.common.auth.service.extension.RequestAuthExtensionManager;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.ExceptionUtil;
import io.lanrara.common.util.RandomUtil;
import io.lanrara.common.util.type.RandomCharEnumType;

import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.security.util.PasswordUtils;
import org.dalnovan.common.util.BLCSystemProperty;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmRequestAuthService")
public class RequestAuthServiceImpl implements RequestAuthService {

    @Resource(name = "rcmRequestAuthDao")
    protected RequestAuthDao requestAuthDao;

    @Resource(name = "rcmRequestAuthExtensionManager")
    protected RequestAuthExtensionManager requestAuthExtensionManager;

    /**
     * Property keys read by the getters below; each getter supplies its own default when the key
     * is absent.
     */
    private static String TIME_TO_USE_ENCODED_URL = "platform.config.common.auth.time.to.use.encoded.url";
    private static String TIME_TO_USE_OTP_CODE = "platform.config.common.auth.time.to.use.otp.code";
    private static String OTP_LENGTH = "platform.config.common.auth.opt.length";

    @Override
    @Transactional("rcmTransactionManager")
    public RequestAuth saveRequestAuth(RequestAuth requestAuth) {
        return requestAuthDao.saveRequestAuth(requestAuth);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void removeRequestAuth(RequestAuth requestAuth) {
        requestAuthDao.removeRequestAuth(requestAuth);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void removeRequestAuth(SiteType siteType, String userName) {
        // Collects all auth types for the user, and a null list from the DAO is treated as empty.
        List<RequestAuth> requestAuths = getRequestAuths(siteType, userName);
        for (RequestAuth requestAuth : CollectionUtils.emptyIfNull(requestAuths)) {
            removeRequestAuth(requestAuth);
        }
    }

    @Override
    @Transactional("rcmTransactionManager")
    public RequestAuth requestAuthUrl(SiteType siteType, String userName, String target,
                                AuthType authType, NotificationType notificationType) {
        // Reuses an existing record for the same site, auth type and user, so requesting again
        // replaces its URL and OTP instead of adding a row.
        RequestAuth requestAuth = generateRequestAuth(siteType, userName, target, authType);
        // 확장 포인트에서 추가 처리된다.
        ExtensionResultHolder<RequestAuth> erh = new ExtensionResultHolder<>();
        // The handler sees the unsaved request under the "requestAuth" key.
        erh.getContextMap().put("requestAuth", requestAuth);
        ExtensionResultStatusType result = ((RequestAuthExtensionHandler)requestAuthExtensionManager.getProxy())
                .modifyRequestAuth(authType, erh);
        // Only a HANDLED result swaps in the handler's returned request; any other status keeps
        // the generated one.
        if (result.equals(ExtensionResultStatusType.HANDLED)) {
            requestAuth = erh.getResult();
        }
        // The notify call receives the same holder, whose context map still refers to the instance
        // placed there before this save.
        requestAuth = requestAuthDao.saveRequestAuth(requestAuth);
        ((RequestAuthExtensionHandler)requestAuthExtensionManager.getProxy())
                .notifyRequestAuth(authType, notificationType, erh);
        return requestAuth;
    }

    @Transactional("rcmTransactionManager")
    protected RequestAuth generateRequestAuth(SiteType siteType, String userName, String target, AuthType authType) {
        // The lookup key is site type, auth type and user name; site, user and type are set only
        // on a newly created record.
        RequestAuth requestAuth = findRequestAuthByUserName(siteType, authType, userName);
        if (requestAuth == null) {
            requestAuth = requestAuthDao.create();
            requestAuth.setSiteType(siteType);
            requestAuth.setUserName(userName);
            requestAuth.setAuthType(authType);
        }
        requestAuth.setTarget(target);
        requestAuth.setTouchedDate(LocalDateTime.now());
        // A fresh 30-character encoded URL is generated on every call, so any previously sent URL
        // for this record no longer matches.
        requestAuth.setEncodedUrl(PasswordUtils.generateTemporaryPassword(30));
        String otpCode = null;
        try {
            // Numeric only, with getOtpLength digits, 4 by default; if the algorithm is
            // unavailable the exception is printed and the OTP is stored as null.
            otpCode = RandomUtil.generateRandomString(RandomCharEnumType.NUMERIC, getOtpLength(), false);
        } catch (NoSuchAlgorithmException e) {
            ExceptionUtil.printStackTrace(e);
        }
        requestAuth.setOtpCode(otpCode);

        return requestAuth;
    }

    @Override
    @Transactional("rcmTransactionManager")
    public RequestAuth requestOneTimePassword(SiteType siteType, String userName, String target,
                                         NotificationType notificationType) {
        return requestAuthUrl(siteType, userName, target, AuthType.ONETIME_PASSWORD, notificationType);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public RequestAuth requestPasswordChangeUrl(SiteType siteType, String userName, String target,
                                        NotificationType notificationType) {
        // Password-change links are issued under the FIND_CUSTOMER auth type.
        return requestAuthUrl(siteType, userName, target, AuthType.FIND_CUSTOMER, notificationType);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public RequestAuth requestGuestOrderUrl(SiteType siteType, String orderNumber, String target,
                                                 NotificationType notificationType) {
        // The order number fills the user-name slot, so guest-order requests are looked up by
        // order number.
        return requestAuthUrl(siteType, orderNumber, target, AuthType.GUEST_ORDER, notificationType);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public RequestAuth requestEmailAuth(SiteType siteType, String userName, String target) {
        // Always notifies by email, whatever the target.
        return requestAuthUrl(siteType, userName, target, AuthType.EMAIL_AUTH, NotificationType.EMAIL);
    }

    @Override
    public RequestAuth findRequestAuthByUrl(SiteType siteType, AuthType authType, String encodedUrl) {
        return requestAuthDao.findRequestAuthByUrl(siteType, authType, encodedUrl);
    }

    @Override
    public RequestAuth findRequestAuthByUserName(SiteType siteType, AuthType authType, String userName) {
        return requestAuthDao.findRequestAuthByUserName(siteType, authType, userName);
    }

    @Override
    public List<RequestAuth> getRequestAuths(SiteType siteType, String userName) {
        return requestAuthDao.getRequestAuths(siteType, userName);
    }

    @Override
    public Integer getOtpLength() {
        // Falls back to 4 digits when the property is unset.
        return BLCSystemProperty.resolveIntSystemProperty(OTP_LENGTH, 4);
    }

    @Override
    public Integer getTimeToUseEncodedUrl() {
        // Falls back to 30 when the property is unset; these lifetime getters are not used inside
        // this class.
        return BLCSystemProperty.resolveIntSystemProperty(TIME_TO_USE_ENCODED_URL, 30);
    }

    @Override
    public Integer getTimeToUseOtpCode() {
        // Falls back to 10 when the property is unset.
        return BLCSystemProperty.resolveIntSystemProperty(TIME_TO_USE_OTP_CODE, 10);
    }
}
