/*
 * Issues, finds and removes time-limited authentication requests for a site type and user name.
 * Each request carries an encoded URL and a one-time password and is delivered through a chosen
 * notification type.
 */
package io.lanrara.common.auth.service;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

public interface RequestAuthService {

    RequestAuth saveRequestAuth(RequestAuth requestAuth);

    void removeRequestAuth(RequestAuth requestAuth);

    /**
     * Removes every request of any auth type held by that user on the given site.
     */
    void removeRequestAuth(SiteType siteType, String userName);

    /**
     * General entry point that the typed request methods build on; the auth type decides what the
     * issued URL or code is for.
     */
    RequestAuth requestAuthUrl(SiteType siteType, String userName, String target, AuthType authType,
                                      NotificationType notificationType) throws Exception;

    RequestAuth requestOneTimePassword(SiteType siteType, String userName, String target,
                                              NotificationType notificationType);

    RequestAuth requestPasswordChangeUrl(SiteType siteType, String userName, String target,
                                                NotificationType notificationType);

    /**
     * Takes an order number in the user-name position, so guest-order requests are keyed by order
     * number.
     */
    RequestAuth requestGuestOrderUrl(SiteType siteType, String orderNumber, String target,
                                            NotificationType notificationType);

    RequestAuth requestEmailAuth(SiteType siteType, String userName, String target);

    /**
     * Finds a request by the encoded URL a recipient presented, within one site type and auth
     * type.
     */
    RequestAuth findRequestAuthByUrl(SiteType siteType, AuthType authType, String encodedUrl);

    RequestAuth findRequestAuthByUserName(SiteType siteType, AuthType authType, String userName);

    List<RequestAuth> getRequestAuths(SiteType siteType, String userName);

    /**
     * OTP digit count and the validity periods of the URL and the OTP code.
     */
    Integer getOtpLength();

    Integer getTimeToUseEncodedUrl();

    Integer getTimeToUseOtpCode();
}
