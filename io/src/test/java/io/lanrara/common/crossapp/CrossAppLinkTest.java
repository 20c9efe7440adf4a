/*
 * Runs the cross-app sign-in end to end against a server on a random port. Each test gets a token
 * from the admin auth service, opens the generated redirect link with adminUserId and token
 * appended over real HTTP, and inspects the redirect and any session cookie. /signed-in then
 * reports who that cookie's session belongs to. The failing cases expect a redirect to REFERER's
 * parent and no cookie. Each test uses its own admin id so the stored token records stay apart.
 */
package io.lanrara.common.crossapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import io.lanrara.common.crossapp.service.CrossAppService;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.dalnovan.common.crossapp.service.CrossAppAdminAuthService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.context.annotation.Import;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The link and the token that the admin side makes sign the admin in at the site's /walk-through,
 * over real HTTP: the login is kept in the browser's session and never left on the worker thread
 * (one worker thread, so every request runs on the thread that served the link).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "server.tomcat.threads.max=1")
@Import(CrossAppLinkTest.SignedInController.class)
public class CrossAppLinkTest {

    /**
     * Sent on every request. A refused token sends the browser to this path's parent, so
     * .../admin/customer/5 becomes .../admin/customer.
     */
    private static final String REFERER = "http://localhost:8080/admin/customer/5";

    /** Reports who the request is signed in as. */
    @RestController
    public static class SignedInController {

        /**
         * Answers with the name and the sorted authorities, for example "8001
         * ROLE_ADMIN,ROLE_CSR".
         */
        @GetMapping("/signed-in")
        public String signedIn() {
            Authentication auth = SecurityContextHolder.getContext().getAuthentication();
            // A null authentication means the request carried no signed-in session.
            if (auth == null) {
                return "nobody";
            }
            // Sorting fixes the order, since the authorities may come from an unordered set.
            return auth.getName() + " " + auth.getAuthorities().stream().map(GrantedAuthority::getAuthority)
                    .sorted().collect(Collectors.joining(","));
        }
    }

    @LocalServerPort
    private int port;

    @Resource(name = "crossAppAdminAuthServiceImpl")
    private CrossAppAdminAuthService crossAppAdminAuthService;

    @Resource(name = "rcmCrossAppService")
    private CrossAppService crossAppService;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    /**
     * A default HttpClient does not follow redirects and keeps no cookies, so the tests see the
     * 302 itself and pass the session cookie by hand.
     */
    private final HttpClient client = HttpClient.newHttpClient();

    private HttpResponse<String> get(String pathAndQuery, String cookie) throws Exception {
        // Every request gets the REFERER header, and a cookie only when one is given.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + pathAndQuery))
                .header("referer", REFERER);
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> open(List<String> roles, Long adminUserId, String token) throws Exception {
        // The raw path and query keep the link's own encoding. The id and token are appended after
        // them as the parameters the site reads.
        URI link = URI.create(crossAppAdminAuthService.getRedirectUrlForSiteAuth("/account?tab=orders", roles));
        return get(link.getRawPath() + "?" + link.getRawQuery() + "&adminUserId=" + adminUserId + "&token=" + token, null);
    }

    private String signedIn(String cookie) throws Exception {
        return get("/signed-in", cookie).body();
    }

    @Test
    public void linkWithTheTokenSignsTheAdminInForTheSessionOnly() throws Exception {
        List<String> roles = Arrays.asList("ROLE_ADMIN", "ROLE_CSR");
        // The token is issued for admin 8001 with two explicit roles.
        String token = crossAppAdminAuthService.generateTokenForSiteAuth(8001L, roles);

        HttpResponse<String> response = open(roles, 8001L, token);

        assertEquals(302, response.statusCode());
        // On success the redirect goes to the link's target on the same server, not to the
        // referrer.
        assertEquals("http://localhost:" + port + "/account?tab=orders", response.headers().firstValue("Location").get());
        // Only the name=value part before the first semicolon is sent back as the Cookie header.
        String cookie = response.headers().firstValue("Set-Cookie").get().split(";")[0];
        assertEquals("8001 ROLE_ADMIN,ROLE_CSR", signedIn(cookie));
        // With no cookie nobody is signed in. Since the single worker thread also served the link,
        // this shows the login did not stay on that thread.
        assertEquals("nobody", signedIn(null));
    }

    @Test
    public void tokenWithoutRolesGrantsTheDefaultRoles() throws Exception {
        // The one-argument form stores no explicit roles, and the site falls back to three
        // defaults.
        String token = crossAppAdminAuthService.generateTokenForSiteAuth(8002L);

        HttpResponse<String> response = open(null, 8002L, token);

        String cookie = response.headers().firstValue("Set-Cookie").get().split(";")[0];
        assertEquals("8002 ROLE_ADMIN,ROLE_CSR,ROLE_USER", signedIn(cookie));
    }

    @Test
    public void wrongTokenGoesBackToTheReferrersParent() throws Exception {
        // A token is stored for 8003, but a different string is sent.
        crossAppAdminAuthService.generateTokenForSiteAuth(8003L, null);

        HttpResponse<String> response = open(null, 8003L, "wrong");

        assertEquals("http://localhost:8080/admin/customer", response.headers().firstValue("Location").get());
        assertFalse(response.headers().firstValue("Set-Cookie").isPresent());
    }

    @Test
    public void usedTokenGoesBackToTheReferrersParent() throws Exception {
        String token = crossAppAdminAuthService.generateTokenForSiteAuth(8005L, null);
        // The first opening uses up the token, so the second is refused as already used.
        open(null, 8005L, token);

        HttpResponse<String> response = open(null, 8005L, token);

        assertEquals("http://localhost:8080/admin/customer", response.headers().firstValue("Location").get());
        assertFalse(response.headers().firstValue("Set-Cookie").isPresent());
    }

    @Test
    public void expiredTokenGoesBackToTheReferrersParent() throws Exception {
        String token = crossAppAdminAuthService.generateTokenForSiteAuth(8004L, null);
        // Sets the expiration one second in the past inside its own transaction, which ends before
        // the link is opened.
        new TransactionTemplate(transactionManager).executeWithoutResult(status ->
                crossAppService.findCrossApp(8004L).setExpirationDate(LocalDateTime.now().minusSeconds(1)));

        HttpResponse<String> response = open(null, 8004L, token);

        assertEquals("http://localhost:8080/admin/customer", response.headers().firstValue("Location").get());
        assertFalse(response.headers().firstValue("Set-Cookie").isPresent());
    }
}
