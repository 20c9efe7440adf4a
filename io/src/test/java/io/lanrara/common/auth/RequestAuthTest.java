/*
 * Tests the request-auth service, which issues one-time passwords and password-change URLs and
 * finds them again by encoded URL or by user name, scoped by site and auth type. Each test runs
 * inside a WebRequestScope started in @Before and ended in @After, so calls on the test thread
 * share one entity manager as in a web request. One test also looks up from a second thread that
 * has neither. Random user names keep the rows of separate runs apart in the shared database.
 */
package io.lanrara.common.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.WebRequestScope;
import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.RequestAuthService;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.common.site.service.type.SiteType;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Resource;
import javax.persistence.EntityManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * A requested token and code are stored for the user and found back by URL and by user name.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class RequestAuthTest {

    @Resource(name = "rcmRequestAuthService")
    private RequestAuthService requestAuthService;

    @Resource(name = "rcmEntityManager")
    private EntityManagerFactory entityManagerFactory;

    /**
     * Made fresh for each test. end must run on the same thread as start, because the interceptor
     * binds the entity manager to that thread.
     */
    private WebRequestScope requestScope;

    @Before
    public void startRequest() {
        requestScope = new WebRequestScope(entityManagerFactory);
        requestScope.start();
    }

    @After
    public void endRequest() {
        requestScope.end();
    }

    @Test
    public void requestedTokenIsFoundByUrlAndByUserName() {
        String userName = "user-" + UUID.randomUUID();
        RequestAuth requested = requestAuthService.requestOneTimePassword(SiteType.FRONT, userName, "010-0000-0000",
                NotificationType.SMS);

        // The URL token must be exactly 30 characters. The code must be digits only, exactly as
        // many as getOtpLength reports, for example six digits when it returns 6.
        assertEquals(30, requested.getEncodedUrl().length());
        assertTrue(requested.getOtpCode().matches("\\d{" + requestAuthService.getOtpLength() + "}"));
        assertEquals(requested.getId(), requestAuthService
                .findRequestAuthByUrl(SiteType.FRONT, AuthType.ONETIME_PASSWORD, requested.getEncodedUrl()).getId());
        assertEquals(requested.getId(), requestAuthService
                .findRequestAuthByUserName(SiteType.FRONT, AuthType.ONETIME_PASSWORD, userName).getId());
        // Lookups are scoped by site, so the same user name under ADMIN finds nothing and yields
        // null instead of throwing.
        assertNull(requestAuthService.findRequestAuthByUserName(SiteType.ADMIN, AuthType.ONETIME_PASSWORD, userName));
    }

    /** Looked up on a thread with no request and no transaction open. */
    @Test
    public void savedTokenIsFoundByUrlOutsideARequest() throws Exception {
        RequestAuth requested = requestAuthService.requestOneTimePassword(SiteType.FRONT, "user-" + UUID.randomUUID(),
                "010-0000-0000", NotificationType.SMS);
        // The single executor thread has no request-scoped entity manager and no transaction, so
        // the lookup there depends on the service opening its own. get rethrows any failure as an
        // ExecutionException, which fails the test.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            assertEquals(requested.getId(), executor.submit(() -> requestAuthService
                    .findRequestAuthByUrl(SiteType.FRONT, AuthType.ONETIME_PASSWORD, requested.getEncodedUrl()).getId()).get());
        } finally {
            // shutdown lets the already finished task stand and stops the executor's thread from
            // outliving the test.
            executor.shutdown();
        }
    }

    @Test
    public void newRequestReplacesTheEarlierUrl() {
        String userName = "user-" + UUID.randomUUID();
        RequestAuth first = requestAuthService.requestPasswordChangeUrl(SiteType.FRONT, userName, "a@b.c",
                NotificationType.EMAIL);
        Long firstId = first.getId();
        String firstUrl = first.getEncodedUrl();
        RequestAuth second = requestAuthService.requestPasswordChangeUrl(SiteType.FRONT, userName, "a@b.c",
                NotificationType.EMAIL);

        // A second request for the same user updates the same row with a new URL, so the first URL
        // must no longer resolve.
        assertEquals(firstId, second.getId());
        assertNotEquals(firstUrl, second.getEncodedUrl());
        // Password-change URLs are looked up under AuthType.FIND_CUSTOMER.
        assertNull(requestAuthService.findRequestAuthByUrl(SiteType.FRONT, AuthType.FIND_CUSTOMER, firstUrl));
        assertEquals(second.getId(), requestAuthService
                .findRequestAuthByUrl(SiteType.FRONT, AuthType.FIND_CUSTOMER, second.getEncodedUrl()).getId());
    }
}
