/*
 * Exercises OneTimePasswordService for one user name per test instance, with a WebRequestScope
 * started before each test and ended after it. request asks for a code over SMS and returns the
 * OneTimePassword whose code the tests confirm. Refusals surface as OneTimePasswordException,
 * whose error type assertError compares. Expiry is forced by moving the stored RequestAuth's
 * touched date back past the service's until-time.
 */
package io.lanrara.common.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.lanrara.common.WebRequestScope;
import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.RequestAuthService;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.otp.dto.OneTimePassword;
import io.lanrara.common.otp.exception.OneTimePasswordErrorType;
import io.lanrara.common.otp.exception.OneTimePasswordException;
import io.lanrara.common.otp.service.OneTimePasswordService;
import io.lanrara.common.site.service.type.SiteType;

import java.util.UUID;

import javax.annotation.Resource;
import javax.persistence.EntityManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * A one-time password is confirmed once with its code within its time, and refused otherwise.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class OneTimePasswordTest {

    @Resource(name = "rcmOneTimePasswordService")
    private OneTimePasswordService oneTimePasswordService;

    @Resource(name = "rcmRequestAuthService")
    private RequestAuthService requestAuthService;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Resource(name = "rcmEntityManager")
    private EntityManagerFactory entityManagerFactory;

    private WebRequestScope requestScope;

    @Before
    public void startRequest() {
        // A new scope is bound for every test, and endRequest closes it even when the test fails.
        requestScope = new WebRequestScope(entityManagerFactory);
        requestScope.start();
    }

    @After
    public void endRequest() {
        requestScope.end();
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own random user name, and no
     * earlier request for that name exists.
     */
    private final String userName = "otp-" + UUID.randomUUID();

    @Test
    public void rightCodeIsConfirmed() throws Exception {
        OneTimePassword otp = request();
        // The issued code has exactly the length the service is configured with.
        assertEquals(oneTimePasswordService.getOtpLength(), otp.getOtp().length());
        assertTrue(oneTimePasswordService.confirmOneTimePassword(SiteType.FRONT, userName, otp.getOtp()));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        OneTimePassword otp = request();
        String code = otp.getOtp();
        // The last digit becomes the next one modulo 10, so the code differs in exactly one place:
        // 9 becomes 0 and 4 becomes 5.
        char last = (char) ('0' + (code.charAt(code.length() - 1) - '0' + 1) % 10);
        assertError(OneTimePasswordErrorType.WRONG_OTP, code.substring(0, code.length() - 1) + last);
    }

    @Test
    public void codeWithoutRequestIsRefused() {
        // No request was made for this user, and the refusal has the same WRONG_OTP type as a
        // wrong code.
        assertError(OneTimePasswordErrorType.WRONG_OTP, "0000");
    }

    @Test
    public void expiredCodeIsRefused() throws Exception {
        OneTimePassword otp = request();
        // The date is changed inside a transaction with no explicit save, so the test relies on
        // the found RequestAuth being written when the transaction commits. With an until-time of
        // 3 minutes, the request then looks 4 minutes old.
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
            RequestAuth requestAuth = requestAuthService.findRequestAuthByUserName(SiteType.FRONT,
                    AuthType.ONETIME_PASSWORD, userName);
            requestAuth.setTouchedDate(requestAuth.getTouchedDate()
                    .minusMinutes(oneTimePasswordService.getOtpUntilTime() + 1));
        });
        assertError(OneTimePasswordErrorType.OPT_UNTILTIME, otp.getOtp());
    }

    @Test
    public void confirmedCodeCannotBeUsedAgain() throws Exception {
        OneTimePassword otp = request();
        // The first confirm's result is ignored; what matters is that the same code is refused
        // afterwards.
        oneTimePasswordService.confirmOneTimePassword(SiteType.FRONT, userName, otp.getOtp());
        assertError(OneTimePasswordErrorType.WRONG_OTP, otp.getOtp());
    }

    private OneTimePassword request() throws OneTimePasswordException {
        return oneTimePasswordService.requestOneTimePassword(SiteType.FRONT, userName, "010-0000-0000",
                NotificationType.SMS);
    }

    /**
     * Passes only if confirm throws with the expected type. A true or false return reaches fail(),
     * whose AssertionError is not caught by the OneTimePasswordException handler.
     */
    private void assertError(OneTimePasswordErrorType expected, String code) {
        try {
            oneTimePasswordService.confirmOneTimePassword(SiteType.FRONT, userName, code);
            fail("confirmed");
        } catch (OneTimePasswordException e) {
            assertEquals(expected, e.getErrorType());
        }
    }
}
