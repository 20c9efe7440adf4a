/*
 * Holds the shared logic of a one-time-password flow for subclasses that supply the site type and
 * the bound forms. The request step asks the request-auth service to issue an OTP record, and the
 * confirm step looks that record up again and checks its age and code. Both steps write their
 * answer with JsonResponse, and the session attribute OTP_TEMPORARY_SESSION_ID is removed before
 * issuing and after a successful confirmation.
 */
package io.lanrara.common.otp.controller;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.RequestAuthService;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.otp.form.OneTimePasswordConfirmForm;
import io.lanrara.common.otp.form.OneTimePasswordRequestForm;
import io.lanrara.common.otp.service.OneTimePasswordService;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.LocalDateTimeUtil;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dalnovan.common.util.BLCMessageUtils;
import org.dalnovan.common.util.BLCRequestUtils;
import org.dalnovan.common.web.JsonResponse;
import org.dalnovan.common.web.controller.BroadleafAbstractController;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.context.request.WebRequest;

public abstract class AbstractOneTimePasswordController extends BroadleafAbstractController {
    
    @Resource(name = "rcmOneTimePasswordService")
    protected OneTimePasswordService oneTimePasswordService;

    @Resource(name = "rcmRequestAuthService")
    protected RequestAuthService requestAuthService;

    public static final String OTP_TEMPORARY_SESSION_ID = "OTP_TEMPORARY_SESSION_ID";
    public static final String NO_REQUEST_AUTH = "platform.message.common.otp.no.request.auth";
    public static final String EXPIRED_OTP_CODE = "platform.message.common.expired.otp.code";
    public static final String WRONG_OTP_CODE = "platform.message.common.wrong.otp.code";


    public String processRequestOneTimePassword(HttpServletRequest request, HttpServletResponse response,
                                                SiteType siteType, OneTimePasswordRequestForm form) {
        // Removes any marker left in the session by an earlier attempt before a new code is
        // issued.
        removeOtpSessionId(request, response);
        // The form's message type is turned into a NotificationType through getInstance, and the
        // cast narrows its return value to that type.
        RequestAuth requestAuth = requestAuthService.requestOneTimePassword(siteType, form.getUserName(), form.getTarget(),
                (NotificationType) NotificationType.getInstance(NotificationType.class, form.getMessageType()));
        JsonResponse jsonResponse = new JsonResponse(response);
        // A null record means nothing was issued; the message key itself is sent as errorMsg,
        // unresolved.
        if (requestAuth == null) {
            return jsonResponse
                    .with("result", false)
                    .with("errorMsg", NO_REQUEST_AUTH)
                    .done();
        } else {
            // On success the client gets the configured otpLength together with the issued record.
            return jsonResponse
                    .with("result", true)
                    .with("otpLength", requestAuthService.getOtpLength())
                    .with("requestAuth", requestAuth)
                    .done();
        }
    }

    public String processConfirmOneTimePassword(HttpServletRequest request, HttpServletResponse response,
                                                SiteType siteType, OneTimePasswordConfirmForm form) {
        // Only a record of type ONETIME_PASSWORD for this site and user name is considered.
        RequestAuth requestAuth = requestAuthService.findRequestAuthByUserName(siteType, AuthType.ONETIME_PASSWORD, form.getUserName());
        JsonResponse jsonResponse = new JsonResponse(response);
        // The checks run in order: missing record, then expiry, then code. An expired record is
        // reported as expired even if the code matches. Failure answers carry only errorMsg and no
        // result flag.
        if (requestAuth == null) {
            return jsonResponse.with("errorMsg", NO_REQUEST_AUTH).done();
        } else if (LocalDateTimeUtil.hasElapsed(requestAuth.getTouchedDate(), requestAuthService.getTimeToUseOtpCode())) {
            return jsonResponse.with("errorMsg", BLCMessageUtils.getMessage(EXPIRED_OTP_CODE)).done();
        } else if (requestAuth.getOtpCode() == null || !requestAuth.getOtpCode().equals(form.getOtpCode())) {
            return jsonResponse.with("errorMsg", BLCMessageUtils.getMessage(WRONG_OTP_CODE)).done();
        } else {
            // The session marker is cleared only after the code has been accepted.
            removeOtpSessionId(request, response);
            return jsonResponse.with("result", true).done();
        }
    }

    /**
     * Wraps the servlet pair so the attribute can be removed at session scope, and does so only
     * when BLCRequestUtils allows session use for this request.
     */
    protected void removeOtpSessionId(HttpServletRequest request, HttpServletResponse response) {
        WebRequest webRequest = new ServletWebRequest(request, response);
        if (BLCRequestUtils.isOKtoUseSession(webRequest)) {
            webRequest.removeAttribute(OTP_TEMPORARY_SESSION_ID, RequestAttributes.SCOPE_SESSION);
        }
    }
}
