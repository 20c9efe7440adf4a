/*
 * Checks that a token created through the cross-app service for an admin id is accepted by the
 * auth service, which then reports that admin as signed in. Each test uses its own admin id and
 * token. The @After hook clears the Spring Security context, so an admin signed in during one test
 * is not still signed in for the next.
 */
package io.lanrara.common.crossapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.crossapp.service.CrossAppService;

import java.util.Collections;

import javax.annotation.Resource;

import org.dalnovan.common.crossapp.service.CrossAppAuthService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * An admin's token, stored for a site, signs the admin in there once and only with the same token.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class CrossAppTokenTest {

    @Resource(name = "rcmCrossAppService")
    private CrossAppService crossAppService;

    @Resource(name = "rcmCrossAppAuthService")
    private CrossAppAuthService crossAppAuthService;

    @After
    public void clearAuthentication() {
        SecurityContextHolder.clearContext();
    }

    @Test
    public void storedTokenSignsTheAdminIn() {
        // Stores token-7001 for admin 7001 on path "/" with the ROLE_ADMIN role.
        crossAppService.create(7001L, null, "/", "token-7001", Collections.singletonList("ROLE_ADMIN"), null);

        crossAppAuthService.useSiteAuthToken(7001L, "token-7001");

        assertTrue(crossAppAuthService.isAuthedFromAdmin());
        assertEquals(Long.valueOf(7001L), crossAppAuthService.getCurrentAuthedAdminId());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anotherTokenIsRefused() {
        crossAppService.create(7002L, null, "/", "token-7002", Collections.singletonList("ROLE_ADMIN"), null);
        // The wrong token must throw. The finally block still checks that no admin got signed in
        // before the expected exception reaches JUnit.
        try {
            crossAppAuthService.useSiteAuthToken(7002L, "other");
        } finally {
            assertFalse(crossAppAuthService.isAuthedFromAdmin());
        }
    }
}
