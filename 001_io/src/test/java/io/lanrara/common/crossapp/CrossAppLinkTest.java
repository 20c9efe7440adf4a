package io.lanrara.common.crossapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import io.lanrara.common.crossapp.service.CrossAppService;

import java.net.URI;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.dalnovan.common.crossapp.service.CrossAppAdminAuthService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The link and the token that the admin side makes sign the admin in at the site's /walk-through.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class CrossAppLinkTest {

    private static final String REFERER = "http://localhost:8080/admin/customer/5";

    @Autowired
    private MockMvc mockMvc;

    @Resource(name = "crossAppAdminAuthServiceImpl")
    private CrossAppAdminAuthService crossAppAdminAuthService;

    @Resource(name = "rcmCrossAppService")
    private CrossAppService crossAppService;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @After
    public void clearAuthentication() {
        SecurityContextHolder.clearContext();
    }

    private MockHttpServletRequestBuilder open(List<String> roles, Long adminUserId, String token) {
        String link = crossAppAdminAuthService.getRedirectUrlForSiteAuth("/account?tab=orders", roles);
        return get(URI.create(link)).param("adminUserId", adminUserId.toString()).param("token", token)
                .header("referer", REFERER);
    }

    private Set<String> grantedRoles() {
        return SecurityContextHolder.getContext().getAuthentication().getAuthorities().stream()
                .map(GrantedAuthority::getAuthority).collect(Collectors.toSet());
    }

    @Test
    public void linkWithTheTokenSignsTheAdminInWithTheRoles() throws Exception {
        List<String> roles = Arrays.asList("ROLE_ADMIN", "ROLE_CSR");
        String token = crossAppAdminAuthService.generateTokenForSiteAuth(8001L, roles);

        mockMvc.perform(open(roles, 8001L, token)).andExpect(redirectedUrl("/account?tab=orders"));

        assertEquals("8001", SecurityContextHolder.getContext().getAuthentication().getName());
        assertEquals(Set.copyOf(roles), grantedRoles());
    }

    @Test
    public void tokenWithoutRolesGrantsTheDefaultRoles() throws Exception {
        String token = crossAppAdminAuthService.generateTokenForSiteAuth(8002L);

        mockMvc.perform(open(null, 8002L, token)).andExpect(redirectedUrl("/account?tab=orders"));

        assertEquals(Set.of("ROLE_ADMIN", "ROLE_CSR", "ROLE_USER"), grantedRoles());
    }

    @Test
    public void wrongTokenGoesBackToTheReferrersParent() throws Exception {
        crossAppAdminAuthService.generateTokenForSiteAuth(8003L, null);

        mockMvc.perform(open(null, 8003L, "wrong")).andExpect(redirectedUrl("http://localhost:8080/admin/customer"));

        assertNull(SecurityContextHolder.getContext().getAuthentication());
    }

    @Test
    public void expiredTokenGoesBackToTheReferrersParent() throws Exception {
        String token = crossAppAdminAuthService.generateTokenForSiteAuth(8004L, null);
        new TransactionTemplate(transactionManager).executeWithoutResult(status ->
                crossAppService.findCrossApp(8004L).setExpirationDate(LocalDateTime.now().minusSeconds(1)));

        mockMvc.perform(open(null, 8004L, token)).andExpect(redirectedUrl("http://localhost:8080/admin/customer"));

        assertNull(SecurityContextHolder.getContext().getAuthentication());
    }
}
