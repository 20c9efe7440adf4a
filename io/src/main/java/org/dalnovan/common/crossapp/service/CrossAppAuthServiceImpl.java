/*
 * Redeems a one-time cross-app token into a Spring Security login and answers role questions about
 * the current login. useSiteAuthToken loads the admin's CrossApp record and checks the token, then
 * the expiry, then the active flag. It deactivates the record and puts a User principal carrying
 * the record's comma-split roles into the thread's SecurityContext. The query methods read that
 * same context: admin and CSR checks look for a fixed authority, and the admin id is parsed back
 * from the principal's username.
 */
package org.dalnovan.common.crossapp.service;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.crossapp.domain.CrossApp;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CrossAppAuthServiceImpl implements CrossAppAuthService {

    @Autowired
    protected CrossAppService crossAppService;

    @Transactional(transactionManager = "rcmTransactionManager")
    @Override
    public void useSiteAuthToken(Long adminUserId, String token) throws IllegalArgumentException {
        CrossApp crossApp = crossAppService.findCrossApp(adminUserId);

        if (crossApp == null) {
            throw new IllegalArgumentException("There is no CrossApp info - admin User id : " + adminUserId);
        }

        // equals is called on the stored token, so a null argument counts as a mismatch.
        if (!crossApp.getToken().equals(token)) {
            throw new IllegalArgumentException("Token did not match");
        }

        if (crossApp.getExpirationDate().isBefore(LocalDateTime.now())) {
            throw new IllegalArgumentException("Token expired");
        }

        // A token signs in once: it is deactivated on use.
        if (!crossApp.isActive()) {
            throw new IllegalArgumentException("Token already used");
        }
        // Deactivated before the login is set, so a second call with the same token stops at the
        // active check.
        crossApp.setActive(false);

        Set<GrantedAuthority> authorities = new HashSet<>();
        // StringUtils.split drops empty pieces, so "A,,B" yields exactly the authorities A and B.
        for (String role : StringUtils.split(crossApp.getRoles(), ",")) {
            authorities.add(new SimpleGrantedAuthority(role));
        }

        // The admin id becomes the username, which getCurrentAuthedAdminId later turns back into a
        // Long. The password is empty and all four account flags are true.
        UserDetails principal = new User(adminUserId.toString(), "", true, true, true, true, authorities);
        // The constructor that takes authorities marks the token as authenticated.
        Authentication auth = new UsernamePasswordAuthenticationToken(principal, null, principal.getAuthorities());
        SecurityContextHolder.getContext().setAuthentication(auth);
    }

    @Override
    public boolean isAuthedFromAdmin() {
        return isAuthentication(SecurityContextHolder.getContext(), "ROLE_ADMIN_AUTHORITY");
    }

    @Override
    public Long getCurrentAuthedAdminId() {
        // Null is returned when the login lacks the admin authority or its principal is not a
        // User.
        if (isAuthedFromAdmin()) {
            Authentication auth = SecurityContextHolder.getContext().getAuthentication();
            if (auth.getPrincipal() instanceof User) {
                User user = (User) auth.getPrincipal();
                return Long.valueOf(user.getUsername());
            }
        }

        return null;
    }

    @Override
    public boolean hasCsrPermission() {
        return isAuthentication(SecurityContextHolder.getContext(), "ROLE_CSR_AUTHORITY");
    }

    @Override
    public boolean hasQuotePermission() {
        // No authority is consulted; the answer is false for every login.
        return false;
    }

    /**
     * Matches by SimpleGrantedAuthority equality on the role string. A missing context or
     * authentication gives false.
     */
    protected Boolean isAuthentication(SecurityContext ctx, String authority) {
        if (ctx != null && ctx.getAuthentication()!=null) {
            return ctx.getAuthentication().getAuthorities().contains(new SimpleGrantedAuthority(authority));
        } else {
            return false;
        }
    }
}
